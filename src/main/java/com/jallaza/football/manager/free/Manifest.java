/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.jallaza.football.manager.free;

public final class Manifest {
   public static final class permission {
       public static final String C2D_MESSAGE = "com.jallaza.football.manager.free.permission.C2D_MESSAGE";
   }
}
