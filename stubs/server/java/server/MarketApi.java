package server;

/** Stand-in server URLs for market prices and supplier pages. */
public class MarketApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
