package server;

/** Stand-in server URLs for my goods libraries, goods and price tiers. */
public class ShopApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
