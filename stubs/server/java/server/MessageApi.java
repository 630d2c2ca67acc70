package server;

/** Stand-in server URLs for message centre, news, order messages and the store. */
public class MessageApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
