// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): where a Session stands.
package cn.com.jalroria;

/**
 * The SDK also has CREATED_TOKEN_LOADED, OPENING and OPENED_TOKEN_UPDATED.
 */
public enum SessionState {
	CREATED,
	OPENED,
	CLOSED_LOGIN_FAILED,
	CLOSED
}
