// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): the error that a failed
// sign-in or dialog reports.
package cn.com.jalroria;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
