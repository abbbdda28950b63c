// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): nothing calls its members.
package cn.com.jalroria.model;

public interface GraphObject {
}
