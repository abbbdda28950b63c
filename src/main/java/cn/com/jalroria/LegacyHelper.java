package cn.com.jalroria;

import android.os.Bundle;

/**
 * Forwards deprecated API calls to the Session class.
 */
public class LegacyHelper {

    /**
     * Extends the expiration date of the supplied Session.
     *
     * @param session The Session being extended.
     * @param refreshToGetResult The Bundle with the refreshed token data.
     */
    @Deprecated
    public static void extendTokenCompleted(Session session, Bundle refreshToGetResult) {
        // Delegates entirely to the Session, so passing a null session throws
        // NullPointerException.
        session.extendTokenCompleted(refreshToGetResult);
    }
}
