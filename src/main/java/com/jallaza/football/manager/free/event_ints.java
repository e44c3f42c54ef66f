/*
 * Shared constants: integer codes for the defence, midfield and attack areas of the home and away
 * sides, plus one CSS stylesheet held as a string. The codes are plain ints and are not tied to
 * any enum, so any int can be passed where a code is expected. The stylesheet is already wrapped
 * in style tags, so it can be placed in front of HTML markup whose table sits inside an element of
 * class CSSTableGenerator.
 */
package com.jallaza.football.manager.free;

public class event_ints 
{
	/**
	 * Home codes run 1 to 3 and away codes 4 to 6 in the same order, so adding 3 to a home code
	 * gives the matching away code, for example HOMEMID 2 + 3 = AWAYMID 5.
	 */
	public static final int HOMEDEF = 1;
	public static final int HOMEMID = 2;
	public static final int HOMEATT = 3;
	public static final int AWAYDEF = 4;
	public static final int AWAYMID = 5;
	public static final int AWAYATT = 6;
	/**
	 * KEY_GAME has the same value, 6, as AWAYATT, so code that compares against these constants
	 * cannot tell the two apart, and a switch that uses both as case labels will not compile.
	 */
	public static final int KEY_GAME = 6;
	
    /**
     * Every part is a literal, so the compiler joins them into one constant string. The rules
     * round the outer corners by 5px, colour odd rows light blue and even rows white, and give the
     * first row a blue gradient with bold, centred white text. Cells get 2px borders on the
     * table's outer edges and 1px borders inside. Several rules repeat the same gradient with
     * vendor prefixes so that different rendering engines each pick up a version they support.
     */
    public final static String style = "<style>" + 
    		".CSSTableGenerator {" +
    		"\tmargin:0px;padding:0px;" +
    		"\twidth:auto;" +
    		"\tborder:0px solid #000000;" +
    		"\tborder-bottom-left-radius:5px;" +
    		"\tborder-bottom-right-radius:5px;" +
    		"\tborder-top-right-radius:5px;" +
    		"\tborder-top-left-radius:5px;}" +
    		".CSSTableGenerator table{    " +
    		"border-collapse: collapse;        " +
    		"border-spacing: 0;" +
    		"\twidth:auto;   " +
    		"\theight: auto;" +
    		"\tmargin:0px;padding:0px;}" +
    		".CSSTableGenerator tr:last-child td:last-child {" +
    		"\t-moz-border-radius-bottomright:0px;" +
    		"\t-webkit-border-bottom-right-radius:0px;" +
    		"\tborder-bottom-right-radius:0px;}" +
    		".CSSTableGenerator table tr:first-child td:first-child {" +
    		"\t-moz-border-radius-topleft:0px;" +
    		"\t-webkit-border-top-left-radius:0px;" +
    		"\tborder-top-left-radius:0px;}" +
    		".CSSTableGenerator table tr:first-child td:last-child {" +
    		"\t-moz-border-radius-topright:0px;" +
    		"\t-webkit-border-top-right-radius:0px;" +
    		"\tborder-top-right-radius:0px;}" +
    		".CSSTableGenerator tr:last-child td:first-child{" +
    		"\t-moz-border-radius-bottomleft:0px;" +
    		"\t-webkit-border-bottom-left-radius:0px;" +
    		"\tborder-bottom-left-radius:0px;}" +
    		".CSSTableGenerator tr:hover td{}" +
    		".CSSTableGenerator tr:nth-child(odd){ " +
    		"\tbackground-color:#aad4ff; }" +
    		".CSSTableGenerator tr:nth-child(even){" +
    		"\tbackground-color:#ffffff; }" +
    		".CSSTableGenerator td{" +
    		"\tvertical-align:middle;" +
    		"\tborder:1px solid #000000;" +
    		"\tborder-width:1px 1px 1px 1px;" +
    		"\ttext-align:left;" +
    		"\tpadding:7px;" +
    		"\tfont-size:12px;" +
    		"\tfont-family:Arial;" +
    		"\tfont-weight:normal;" +
    		"\tcolor:#000000;}" +
    		".CSSTableGenerator tr:first-child td{" +
    		"\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);" +
    		"\t\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );" +
    		"\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );" +
    		"\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");" +
    		"\t\tbackground: -o-linear-gradient(top,#005fbf,003f7f);" +
    		"\tbackground-color:#005fbf;" +
    		"\tborder:0px solid #000000;" +
    		"\ttext-align:center;" +
    		"\tborder-width:1px 1px 1px 1px;" +
    		"\tfont-size:12px;" +
    		"\tfont-family:Arial;" +
    		"\tfont-weight:bold;" +
    		"\tcolor:#ffffff;}" +
    		".CSSTableGenerator tr:first-child:hover td{" +
    		"\tbackground:-o-linear-gradient(bottom, #005fbf 5%, #003f7f 100%);" +
    		"\t\tbackground:-webkit-gradient( linear, left top, left bottom, color-stop(0.05, #005fbf), color-stop(1, #003f7f) );" +
    		"\tbackground:-moz-linear-gradient( center top, #005fbf 5%, #003f7f 100% );" +
    		"\tfilter:progid:DXImageTransform.Microsoft.gradient(startColorstr=\"#005fbf\", endColorstr=\"#003f7f\");" +
    		"\t\tbackground: -o-linear-gradient(top,#005fbf,003f7f);" +
    		"\tbackground-color:#005fbf;}" +
    		".CSSTableGenerator tr:first-child td{" +
    		"\tborder-width:2px 2px 2px 2px;}" +
    		".CSSTableGenerator tr:last-child td{" +
    		"\tborder-width:1px 1px 2px 1px;}" +
    		".CSSTableGenerator tr td:first-child{" +
    		"\tborder-width:1px 1px 1px 2px;}" +
    		".CSSTableGenerator tr td:last-child{" +
    		"\tborder-width:1px 2px 1px 1px;}" +
    		".CSSTableGenerator tr:first-child td:first-child{" +
    		"\tborder-width:2px 2px 2px 2px;}" +
    		".CSSTableGenerator tr:first-child td:last-child{" +
    		"\tborder-width:2px 2px 2px 2px;}" +
    		".CSSTableGenerator tr:last-child td:first-child{" +
    		"\tborder-width:1px 1px 2px 2px;}" +
    		".CSSTableGenerator tr:last-child td:last-child{" +
    		"\tborder-width:1px 2px 2px 1px;}" +
    		"</style>";
}
