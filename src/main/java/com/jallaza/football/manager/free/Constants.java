/*
 * Holds string constants shared by the app; the private constructor means the class is never
 * instantiated.
 */
package com.jallaza.football.manager.free;

/**
 * Application constants
 */
public final class Constants {

    /** Hide the constructor to prevent instantiation */
    private Constants(){

    }

    public static final String LOG_TAG = "BookWorm";

    public static final String DEFAULT_SORT_ORDER = "def_sort_order";

    public static final String BOOK_ID = "BOOK_ID";

    public static final String TITLE = "TITLE";

    public static final String ISBN = "ISBN";


}
