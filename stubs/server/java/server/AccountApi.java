package server;

/** Stand-in server URLs for start, update check, home status, login, register, agreement, forgotten password, password and system settings. */
public class AccountApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
