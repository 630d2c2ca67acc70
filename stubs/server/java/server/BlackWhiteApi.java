package server;

/** Stand-in server URLs for black/white lists and goods access security. */
public class BlackWhiteApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
