package server;

/** Stand-in server URLs for matching demands to suppliers. */
public class MatchApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
