package com.obsatix.ane.function;

import android.content.Context;

/**
 * Shared static state that the charging and password screens read when building signed request
 * parameters.
 */
public class AppContext {
	public static String DEV_ID;		// media and game
	public static String MEDIA_ID;		// media id or partner id
	public static String REDIRECT_URI;	// redirect URI of the charging page
	public static String DEV_CODE;		// media and game
	public static String MEDIA_CODE;	// media id or partner id
	/**
	 * Appended to the charging plaintext as a decimal number, so an unset value contributes "0".
	 */
	public static int KEYCODE			= 0; // charging code

	public static final String WAP_BILLING_URI 		= "https://id.gateway.example/WapBilling/DepositCard.aspx?data=";
	public static final String WAP_CHANGE_PASSWORD 	= "https://id.gateway.example/ChangePassword.aspx?data=";
	public static final String LOGIN_URI 			= "https://id.gateway.example/LoginUser.aspx?data=";

	public static byte[] rsaPrivateKey;
	public static byte[] rsaPublicKey;

	public static String accessToken 	= null;
	public static String userId 		= null;
	public static String token 			= null;
	public static String expiredTime	= null;
	public static int	 refreshToken	= 0;

	public static String LOGIN;
	public static Context loginContext;


}
