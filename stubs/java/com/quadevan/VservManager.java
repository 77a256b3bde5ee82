package com.quadevan;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Stand-in for the Vserv ad SDK's manager, which can't be had: it shows no ad and hands the MIDlet
 * its own start and end, with only the members that QuadeVan calls.
 */
public class VservManager {

    /** Set once the MIDlet's own start has been handed over; QuadeVan's startApp reads it. */
    static boolean startMainApp;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /** No ad: builds the app (display, record store, logo), then starts it through startApp. */
    public void showAtStart() {
        startMainApp = true;
        QuadeVan app = (QuadeVan) midlet;
        app.constructorMainApp();
        try {
            app.startApp();
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }

    /** No ad: ends the MIDlet, which destroyApp itself does not. */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
