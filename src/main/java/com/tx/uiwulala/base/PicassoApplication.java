package com.tx.uiwulala.base;

/**
 * Application whose images load through Picasso (tools.image.PicassoTools). Picasso.get() takes
 * its context from the PicassoProvider declared in the manifest, so nothing is set up here.
 */
public abstract class PicassoApplication extends BaseApplication {
}
