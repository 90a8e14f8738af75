package app.session;

/**
 * Session storage used for authentication.
 */
public interface SessionStore {

    /**
     * Save user credentials.
     *
     * @param username The user name
     * @param password The password
     */
    void saveCredentials(String username, String password);

    /**
     * Save the session token.
     *
     * @param token The authentication token
     */
    void saveToken(String token);

    /**
     * Get the current session token.
     *
     * @return The token string
     */
    String getToken();

    /**
     * Get the current user identifier.
     *
     * @return The user ID string
     */
    String getUserId();

    /**
     * Save the user identifier.
     *
     * @param userId The user ID string
     */
    void saveUserId(String userId);

    /**
     * Clear all session state.
     */
    void clearSession();

    /**
     * Attempt to refresh the session.
     */
    void refreshSession();

    /**
     * Check if a session is currently active.
     */
    boolean isSessionActive();
}
