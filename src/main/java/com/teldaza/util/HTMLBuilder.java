/*
 * Turns plain text fields for news items, driver profiles and team profiles into complete HTML
 * pages, and also builds a fixed page for when nothing is found. Each public method concatenates
 * "<html>", the shared head from getHtmlHeader and a body from a private builder, then closes the
 * html tag. The body builders first pass their short fields through escapeHtml. They then turn
 * each non-empty field into a labelled table row and leave out null or empty fields entirely. The
 * static flag AppData.isPhone is read on every call and chooses between a smaller and a larger
 * layout, which differ in font sizes, image sizes and column widths.
 */
package com.teldaza.util;

import com.teldaza.constant.AppData;

/**
 * Holds no fields, so every result depends only on the arguments and on AppData.isPhone, and one
 * instance can build any number of pages in any order.
 */
public class HTMLBuilder {

    /**
     * Returns a full page for one news item. Header, Date and Picture are escaped inside
     * buildBodyForNews, but Body is placed into the page as given, so any markup it holds is kept
     * as markup.
     */
    public String buildHTMLforNews(String Header, String Date, String Body,
            String Picture) {
        // The pieces are joined in page order: the html open tag, the head with its style block,
        // the body, then the closing tag.
        String html = "<html>" + getHtmlHeader()
                + buildBodyForNews(Header, Date, Body, Picture) + "</html>";
        return html;
    }

    /**
     * Builds a driver profile page. The nine short fields become rows in two fact tables beside
     * the picture, and any field that is null or empty is left out along with its label. body
     * fills the text column unchanged.
     */
    public String buildHTMLforDriverDetails(String title, String picture,
            String nation, String dob, String hometown, String seasonRaced,
            String teamRaced, String grandPrix, String raceWins,
            String champWins, String body) {
        // All eleven arguments are Strings passed by position, so a reordering here would still
        // compile but would show values under the wrong labels.
        String html = "<html>"
                + getHtmlHeader()
                + buildBodyDriverDetails(title, picture, nation, dob, hometown,
                        seasonRaced, teamRaced, grandPrix, raceWins, champWins,
                        body) + "</html>";
        return html;
    }

    /**
     * Builds a team profile page in the same way as the driver page, with thirteen short fields
     * that can each become a labelled row.
     */
    public String buildHTMLforTeamDetails(String title, String picture,
            String base, String team_principal, String tech_cheaf,
            String drivers, String test_drivers, String chassis, String engine,
            String tyres, String first_season, String world_champ,
            String highest_racefinished, String pole_pos, String firstest_lap,
            String body) {
        // As with the driver page, the arguments must stay in the same order as the parameters of
        // buildBodyTeamDetails, because every one of them is a String and a swap would go
        // unnoticed by the compiler.
        String html = "<html>"
                + getHtmlHeader()
                + buildBodyTeamDetails(title, picture, base, team_principal,
                        tech_cheaf, drivers, test_drivers, chassis, engine,
                        tyres, first_season, world_champ,
                        highest_racefinished, pole_pos, firstest_lap, body)
                + "</html>";
        return html;
    }
    
    /**
     * Builds the fallback page for when there is nothing to show. It takes no input, so its output
     * depends only on AppData.isPhone.
     */
    public String buildHTMLforNoData() {
        // Uses the same wrapping as the other public methods, so the no-data page has the same
        // font and colours as the content pages.
        String html = "<html>" + getHtmlHeader()
                + buildBodyForNoData() + "</html>";
        return html;
    }

    /**
     * Returns a body that holds only the fixed message in white italics.
     */
    private String buildBodyForNoData() {
        String html_body = "";
        // The two branches differ only in font size: 4 when AppData.isPhone is true, 6 otherwise.
        if (AppData.isPhone)
            html_body = "<body >"
                    + "<font  color=\"white\" size=\"4\"><i>"
                    + "CURRENTLY NO DETAILS FOUND"
                    + "</font>"
                    + "</div></div></div></body>";
        else
            html_body = "<body >"
                    + "<font  color=\"white\" size=\"6\"><i>"
                    + "CURRENTLY NO DETAILS FOUND"
                    + "</font>"
                    + "</div></div></div></body>";
        return html_body;
    }

    private String getHtmlHeader() {
        return "<head>"
                + "<style type=\"text/css\"> @font-face {font-family:MyFont; src: url('file:///android_asset/UScoreRGH.ttf');}"
                + "body{font-family:MyFont; color: #666666; background-color: #171717;  text-align:justify;}"
                + "</style>" + "</head>";
    }

    /**
     * Lays out a news body as an italic headline, then a date line, then a floated picture box
     * with the body text flowing beside it and below it.
     */
    private String buildBodyForNews(String Header, String Date, String Body,
            String picture) {
        // Header and Date are escaped but never checked for null. Java string concatenation would
        // print a null one as the four letters null.
        Header = escapeHtml(Header);
        Date = escapeHtml(Date);
        // The picture is escaped because it is placed inside a double-quoted src attribute, where
        // a quote character becomes &quot;. For example, a.jpg?x=1&y=2 becomes a.jpg?x=1&amp;y=2,
        // which HTML attribute parsing reads back as the original URL. Escaping leaves null as
        // null and empty as empty, so the check below still chooses the fallback image for both.
        picture = escapeHtml(picture);
        // Both branches of each if/else below assign this, so it is always set before the body
        // string uses it.
        String mPic;
        String html_body = "";
        // The phone branch puts a 150 by 100 picture in a 160px floated box and uses headline size
        // 4, date size 2 and body size 1. The other branch puts a 275 by 190 picture in a 290px
        // box and uses headline size 5 and body size 2. This leaves a 10px or 15px gap between the
        // picture and the text.
        if (AppData.isPhone) {
            // A null or empty picture falls back to no_img.png from the assets at the same size,
            // so the text column starts at the same place whether or not an image exists.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"150\" height=\"100\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"150\" height=\"100\"/>";

            // The float: left box holds the picture, so the body text in the divs that follow
            // wraps down its right side and runs on below it once the picture's height has passed.
            html_body = "<body >"
                    + "<font  color=\"white\" size=\"4\"><i>"
                    + Header
                    + "</i></font>"
                    + "<br>"
                    + "<font face=\"arial\" color=\"white\" size=\"2\">"
                    + Date
                    + "</font>"
                    + "<div >"
                    + "<div  style=\"float: left; width: 160px; hight:110px; \">"
                    + mPic + "</div>" + "<div>"
                    + "<div >"
                    + "<font face=\"arial\" size=\"1\" color=\"white\">" + Body
                    + "</font></div></div></div></body>";
        } else {
            // Uses the same fallback rule as the phone branch, at the larger 275 by 190 size.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"275\" height=\"190\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"275\" height=\"190\"/>";

            // The leading <br> adds a blank line above the headline, which the phone layout does
            // not have.
            html_body = "<body >"
                    + "<br><font  color=\"white\" size=\"5\" ><i>"
                    + Header
                    + "</i></font>"
                    + "<br>"
                    + "<font face=\"arial\" color=\"white\" size=\"\">"
                    + Date
                    + "</font>"
                    + "<div >"
                    + "<div  style=\"float: left; width: 290px; hight:210px; \">"
                    + mPic + "</div>" + "<div>"
                    + "<div >"
                    + "<font face=\"arial\" size=\"2\" color=\"white\">" + Body
                    + "</font></div></div></div></body>";
        }

        // Returns only the body, and buildHTMLforNews adds the html and head tags around it.
        return html_body;
    }

    /**
     * Lays out a driver body as a two-cell table. The left cell holds the picture, a table of
     * personal facts (nationality, date of birth, hometown), a divider image and a table of career
     * facts (seasons, teams, grands prix, race wins, championship wins). The right cell holds the
     * body text.
     */
    private String buildBodyDriverDetails(String title, String picture,
            String nation, String dob, String hometown, String seasonRaced,
            String teamRaced, String grandPrix, String raceWins,
            String champWins, String body) {
        // Each short field is escaped before its null and empty check. escapeHtml returns null for
        // null and an empty string for empty input, so the checks below give the same result as
        // they would on the raw values. body is not escaped here and reaches the page unchanged.
        title = escapeHtml(title);
        picture = escapeHtml(picture);
        nation = escapeHtml(nation);
        dob = escapeHtml(dob);
        hometown = escapeHtml(hometown);
        seasonRaced = escapeHtml(seasonRaced);
        teamRaced = escapeHtml(teamRaced);
        grandPrix = escapeHtml(grandPrix);
        raceWins = escapeHtml(raceWins);
        champWins = escapeHtml(champWins);
        // Each row fragment starts as an empty string, so a field that fails its check adds
        // nothing to the concatenation, not even an empty labelled row.
        String mNation = "", mDOB = "", mHometown = "", mSeasonRaced = "", mTeamRaced = "", mGrandPrix = "", mRaceWins = "", mChampWins = "";
        String mPic;
        String html_body = "";
        // Both branches build the same rows in the same order. The phone branch uses font size 1
        // and a 150 by 100 picture in a 160px column. The other branch uses font size 2 and a 275
        // by 190 picture in a 300px column. A label or row change has to be made in both branches
        // to keep the layouts alike.
        if (AppData.isPhone) {
            // Nationality is the first row of the first fact table, so unlike the rows after it,
            // it has no empty spacer row above it. Labels are grey #999999 and values are white,
            // each in a 150px column.
            if (nation != null && !nation.equals(""))
                mNation = "<tr >" +
                          "<td width=\"150px\" valign=\"top\">"
                                + "<font color=\"#999999\" size=\"1\"><b>NATIONALITY:<b></font>"
                                + "</td>" +
                          "<td width=\"150px\">" +
                          "<font color=\"white\" size=\"1\"><b>" +
                          nation + "</b></font>" +
                          "</td></tr>";
            // From here on, each fragment begins with an empty two-cell row that adds vertical
            // space between facts. The spacer belongs to the fragment, so a field that is skipped
            // also skips its spacer. For example, with only nationality and hometown set, the
            // table holds the nationality row, one spacer, then the hometown row.
            if (dob != null && !dob.equals(""))
                mDOB = "<tr >" +
                        "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                        "<tr >" +
                        "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"1\">" +
                        "<b>DATE OF BIRTH:</b></font></td>" + 
                        "<td width=\"150px\">" +
                        "<font  color=\"white\" size=\"1\"><b>" + dob + "</b></font></td></tr>";

            // The hometown label and value are plain text, not bold like nationality and date of
            // birth.
            if (hometown != null && !hometown.equals(""))
                mHometown = "<tr >" +
                            "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                            "<tr >" +
                            "<td width=\"150px\" valign=\"top\">" +
                            "<font  color=\"#999999\" size=\"1\">" +
                            "HOMETOWN:</font></td>" + "<td width=\"150px\">" +
                            "<font  color=\"white\" size=\"1\">" +
                            hometown + "</font></td></tr>";

            // Season raced opens the second fact table below the divider, so it has no spacer
            // before it.
            if (seasonRaced != null && !seasonRaced.equals(""))
                mSeasonRaced = "<tr >" +
                               "<td width=\"150px\" valign=\"top\">" +
                               "<font  color=\"#999999\" size=\"1\">" +
                               "SEASON RACED:</font></td>" +
                               "<td width=\"150px\">" +
                               "<font  color=\"white\" size=\"1\">" +
                               seasonRaced + "</font></td></tr>";
            if (teamRaced != null && !teamRaced.equals(""))
                mTeamRaced = "<tr >" +
                             "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                             "<tr >" +
                             "<td width=\"150px\" valign=\"top\">" +
                             "<font  color=\"#999999\" size=\"1\">" +
                             "TEAMS(S) RACED:</font></td>" +
                             "<td width=\"150px\"><font  color=\"white\" size=\"1\">" +
                             teamRaced + "</font></td></tr>";
            if (grandPrix != null && !grandPrix.equals(""))
                mGrandPrix = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                             "<tr >" +
                             "<td width=\"150px\" valign=\"top\">" +
                             "<font  color=\"#999999\" size=\"1\">" +
                             "GRAND PRIX:</font></td>" +
                             "<td width=\"150px\"><font  color=\"white\" size=\"1\">" +
                             grandPrix + "</font></td></tr>";
            // Race wins and championship wins are printed exactly as passed, with no number
            // parsing, so any text value is shown as it is.
            if (raceWins != null && !raceWins.equals(""))
                mRaceWins = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                            "<tr >" +
                            "<td width=\"150px\" valign=\"top\">" +
                            "<font  color=\"#999999\" size=\"1\">" +
                            "RACE WINS:</font></td>" +
                            "<td width=\"150px\"><font  color=\"white\" size=\"1\">" +
                            raceWins + "</font></td></tr>";
            if (champWins != null && !champWins.equals(""))
                mChampWins = "<tr >" +
                                "<td width=\"150px\"></td><td width=\"150px\"></td></tr>"+
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">"+
                                "<font  color=\"#999999\" size=\"1\">" +
                                "CHAMPIONSHIP WINS:</font></td>" +
                                "<td width=\"150px\"><font  color=\"white\" size=\"1\">" +
                                champWins + "</font></td></tr>";

            // A null or empty picture selects no_img.png at the same 150 by 100 size with vspace
            // 5, so the fact tables below start at the same height either way.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"150\" height=\"100\" vspace=\"5\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"150\" height=\"100\" vspace=\"5\"/>";

            // The outer table has one top-aligned row: the left cell is the floated column of
            // picture and facts, and the right cell is the body text. When every fragment is
            // empty, the two fact tables are still written, just with no rows. The divider image
            // is 150 wide, the same width as the picture.
            html_body = "<body style=\"margin-left:1em;\">"
                    + "<font color=\"white\" size=\"4\"><i>"
                    + title
                    + "</i></font>"
                    + "<br>"
                    + "<table border=\"0\">"
                    + "<tr valign=\"top\">"
                    + "<td>"
                    + "<div>"
                    + "<div  style=\"float: left; width: 160px; hight:110px;  \">"
                    + mPic
                    + "<br><br>"
                    + "<table border=\"0\">"
                    + mNation
                    + mDOB
                    + mHometown
                    + "</table><br>"
                    + "<img src='file:///android_asset/thin_devider.png' width=\"150\"/>"
                    + "<table border=\"0\" vspace=\"5\">"
                    + mSeasonRaced
                    + mTeamRaced
                    + mGrandPrix
                    + mRaceWins
                    + mChampWins
                    + "</table></div></td>"
                    + "<td>"
                    + "<div>"
                    + "<font size=\"1\" color=\"white\" face=\"Arial\">"
                    + body + "</div></font></td>" + "</tr></table></body>";
        } else {
            // The larger layout's nationality row has the same structure as the phone one, with
            // font size 2 for the label and the value.
            if (nation != null && !nation.equals(""))
                mNation = "<tr >"
                        + "<td width=\"150px\" valign=\"top\">"
                        + "<font color=\"#999999\" size=\"2\"><b>NATIONALITY:<b></font>"
                        + "</td>" + "<td width=\"150px\">"
                        + "<font color=\"white\" size=\"2\"><b>" + nation
                        + "</b></font>" + "</td></tr>";
            // Uses the same spacer-then-row fragment as the phone version, at font size 2.
            if (dob != null && !dob.equals(""))
                mDOB = "<tr >"
                        + "<td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "<b>DATE OF BIRTH:</b></font></td>"
                        + "<td width=\"150px\">"
                        + "<font  color=\"white\" size=\"2\"><b>" + dob
                        + "</b></font></td></tr>";

            if (hometown != null && !hometown.equals(""))
                mHometown = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "HOMETOWN:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + hometown + "</font></td></tr>";

            // Opens the career table in this layout, so again it has no spacer.
            if (seasonRaced != null && !seasonRaced.equals(""))
                mSeasonRaced = "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "SEASON RACED:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + seasonRaced + "</font></td></tr>";
            if (teamRaced != null && !teamRaced.equals(""))
                mTeamRaced = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "TEAMS(S) RACED:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + teamRaced + "</font></td></tr>";
            if (grandPrix != null && !grandPrix.equals(""))
                mGrandPrix = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "GRAND PRIX:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + grandPrix + "</font></td></tr>";
            if (raceWins != null && !raceWins.equals(""))
                mRaceWins = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "RACE WINS:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + raceWins + "</font></td></tr>";
            if (champWins != null && !champWins.equals(""))
                mChampWins = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>"
                        + "<tr >"
                        + "<td width=\"150px\" valign=\"top\"><font  color=\"#999999\" size=\"2\">"
                        + "CHAMPIONSHIP WINS:</font></td>"
                        + "<td width=\"150px\"><font  color=\"white\" size=\"2\">"
                        + champWins + "</font></td></tr>";

            // Fallback picture for the larger layout, at 275 by 190 with vspace 5.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"275\" height=\"190\" vspace=\"5\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"275\" height=\"190\" vspace=\"5\"/>";

            // Same structure as the phone body, with an extra <br> above the title, two <br> below
            // it, a 300px left column, and a 275-wide divider to match the picture width.
            html_body = "<body style=\"margin-left:1em;\">"
                    + "<br><font color=\"white\" size=\"5\"><i>"
                    + title
                    + "</i></font>"
                    + "<br><br>"
                    + "<table border=\"0\">"
                    + "<tr valign=\"top\">"
                    + "<td>"
                    + "<div>"
                    + "<div  style=\"float: left; width: 300px; hight:210px;  \">"
                    + mPic
                    + "<br><br>"
                    + "<table border=\"0\">"
                    + mNation
                    + mDOB
                    + mHometown
                    + "</table><br>"
                    + "<img src='file:///android_asset/thin_devider.png' width=\"275\"/>"
                    + "<table border=\"0\" vspace=\"5\">"
                    + mSeasonRaced
                    + mTeamRaced
                    + mGrandPrix
                    + mRaceWins
                    + mChampWins
                    + "</table></div></td>"
                    + "<td>"
                    + "<div>"
                    + "<font size=\"2\" color=\"white\" face=\"Arial\">" + body
                    + "</div></font></td>" + "</tr></table></body>";
        }

        // Returns only the body, and buildHTMLforDriverDetails wraps it in the html and head tags.
        return html_body;
    }

    /**
     * Lays out a team body in the same two-cell table as the driver page. It differs in having a
     * single fact table of up to thirteen rows under the picture and no divider image.
     */
    private String buildBodyTeamDetails(String title, String picture,
            String base, String team_principal, String tech_cheaf,
            String drivers, String test_drivers, String chassis, String engine,
            String tyres, String first_season, String world_champ,
            String highest_racefinished, String pole_pos, String firstest_lap,
            String body) {
        // Escapes before checking, in the same order as the driver body. body is again placed into
        // the page unescaped.
        title = escapeHtml(title);
        picture = escapeHtml(picture);
        base = escapeHtml(base);
        team_principal = escapeHtml(team_principal);
        tech_cheaf = escapeHtml(tech_cheaf);
        drivers = escapeHtml(drivers);
        test_drivers = escapeHtml(test_drivers);
        chassis = escapeHtml(chassis);
        engine = escapeHtml(engine);
        tyres = escapeHtml(tyres);
        first_season = escapeHtml(first_season);
        world_champ = escapeHtml(world_champ);
        highest_racefinished = escapeHtml(highest_racefinished);
        pole_pos = escapeHtml(pole_pos);
        firstest_lap = escapeHtml(firstest_lap);
        // With these empty defaults, a field that is skipped adds nothing to the fact table.
        String mBase = "", mTeam_principal = "", mTech_cheaf = "", mDrivers = "", mTest_drivers = "";
        String mChassis = "", mEngine = "", mTyres = "", mFirst_season = "", mWorld_champ = "";
        String mHighest_racefinished = "", mPole_pos = "", mFirstest_lap = "";
        String mPic;
        String html_body = "";

        // The phone branch uses font size 1, a 150 by 100 picture and a 160px column. The other
        // branch uses size 2, 275 by 190 and 300px, with the same rows in the same order.
        if (AppData.isPhone) {
            // Base is the first row of the table and has no spacer above it.
            if (base != null && !base.equals(""))
                mBase = "<tr >" +
                         "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>BASE:<b></font></td>" +
                         "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                         base + "</b></font></td></tr>";
            // Team principal follows base, with an empty spacer row between them.
            if (team_principal != null && !team_principal.equals(""))
                mTeam_principal = "<tr >" +
                                  "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                  "<tr >" +
                                  "<td width=\"150px\" valign=\"top\">" +
                                  "<font  color=\"#999999\" size=\"1\"><b>TEAM PRINCIPAL:</b></font></td>" +
                                  "<td width=\"150px\">" +
                                  "<font  color=\"white\" size=\"1\"><b>" +
                                  team_principal + "</b></font></td></tr>";

            // The technical chief label and value are plain text, unlike the bold rows around
            // them.
            if (tech_cheaf != null && !tech_cheaf.equals(""))
                mTech_cheaf = "<tr ><td width=\"150px\"></td>" +
                              "<td width=\"150px\"></td></tr>" +
                              "<tr >" +
                              "<td width=\"150px\" valign=\"top\">" +
                              "<font  color=\"#999999\" size=\"1\">" +
                              "TECHNICAL CHIEF:</font></td>" +
                              "<td width=\"150px\"><font  color=\"white\" size=\"1\">" +
                              tech_cheaf + "</font></td></tr>";

            // The drivers fragment has no spacer row, so it sits directly under technical chief.
            // The rows after it go back to starting with a spacer.
            if (drivers != null && !drivers.equals(""))
                mDrivers = "<tr >" +
                           "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>DRIVERS:<b></font></td>" +
                           "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                           drivers + "</b></font></td></tr>";
            if (test_drivers != null && !test_drivers.equals(""))
                mTest_drivers = "<tr >" +
                                "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">" +
                                "<font color=\"#999999\" size=\"1\"><b>TEST DRIVERS:<b></font></td>" +
                                "<td width=\"150px\">" +
                                "<font color=\"white\" size=\"1\"><b>" +
                                test_drivers + "</b></font></td></tr>";
            if (chassis != null && !chassis.equals(""))
                mChassis = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr> " +
                           "<tr >" +
                           "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>CHASSIS:<b></font></td>" +
                           "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                           chassis + "</b></font></td></tr>";
            if (engine != null && !engine.equals(""))
                mEngine = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                          "<tr >" +
                          "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>ENGINE:<b></font></td>" +
                          "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                          engine + "</b></font></td></tr>";
            if (tyres != null && !tyres.equals(""))
                mTyres = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                         "<tr >" +
                         "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>TYRES:<b></font></td>" +
                         "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                         tyres + "</b></font></td></tr>";
            if (first_season != null && !first_season.equals(""))
                mFirst_season = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr> " +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">" +
                                "<font color=\"#999999\" size=\"1\"><b>FIRST SEASON:<b></font></td>" +
                                "<td width=\"150px\">" +
                                "<font color=\"white\" size=\"1\"><b>" +
                                first_season + "</b></font></td></tr>";
            if (world_champ != null && !world_champ.equals(""))
                mWorld_champ = "<tr >" +
                               "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                               "<tr >" +
                               "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>WORLD CHAMPIONSHIP:<b></font></td>" +
                               "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                               world_champ + "</b></font></td></tr>";
            // The condition spans two lines but is the same null-and-empty test as the others.
            if (highest_racefinished != null
                    && !highest_racefinished.equals(""))
                mHighest_racefinished = "<tr >" +
                                        "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                        "<tr >" +
                                        "<td width=\"150px\" valign=\"top\">" +
                                        "<font color=\"#999999\" size=\"1\"><b>HIGHEST RACE FINISHED:<b></font></td>" +
                                        "<td width=\"150px\">" +
                                        "<font color=\"white\" size=\"1\"><b>" +
                                        highest_racefinished + "</b></font></td></tr>";
            // Pole positions are printed as the text passed in, with no parsing.
            if (pole_pos != null && !pole_pos.equals(""))
                mPole_pos = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                            "<tr >" +
                            "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>POLE POSITIONS:<b></font></td>" +
                            "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                            pole_pos + "</b></font></td>";
            // Fastest laps is the last optional row, and the fixed spacer row added after all the
            // fragments follows it.
            if (firstest_lap != null && !firstest_lap.equals(""))
                mFirstest_lap = "</tr>" +
                                "<tr >" +
                                "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"1\"><b>FASTEST LAPS:<b></font></td>" +
                                "<td width=\"150px\"><font color=\"white\" size=\"1\"><b>" +
                                firstest_lap + "</b></font></td></tr>";
            // A null or empty picture falls back to no_img.png at 150 by 100, as on the driver
            // page.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"150\" height=\"100\" vspace=\"5\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"150\" height=\"100\" vspace=\"5\"/>";

            // A closing spacer row is always added after the last fact row, so the table is
            // written and ends with a gap even when every field is empty.
            html_body = "<body style=\"margin-left:1em;\">"
                    + "<font color=\"white\" size=\"4\"><i>" + title
                    + "</i></font>" + "<br>"
                    + "<table border=\"0\">"
                    + "<tr valign=\"top\">"
                    + "<td>"
                    + "<div>"
                    + "<div  style=\"float: left; width: 160px; hight:110px;  \">"
                    + mPic
                    + "<br><br>"
                    + "<table border=\"0\">"
                    + mBase
                    + mTeam_principal
                    + mTech_cheaf
                    + mDrivers
                    + mTest_drivers
                    + mChassis
                    + mEngine
                    + mTyres
                    + mFirst_season
                    + mWorld_champ
                    + mHighest_racefinished
                    + mPole_pos
                    + mFirstest_lap
                    + "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>   </table></div></td>"
                    + "<td>"
                    + "<div>"
                    + "<font size=\"1\" color=\"white\" face=\"Arial\">"
                    + body + "</div></font></td>" + "</tr></table></body>";
        } else {
            // In the larger layout, base is again the first row with no spacer, at font size 2.
            if (base != null && !base.equals(""))
                mBase = "<tr >" +
                        "<td width=\"150px\" valign=\"top\">" +
                        "<font color=\"#999999\" size=\"2\"><b>BASE:<b></font></td>" +
                        "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                        base + "</b></font></td></tr>";
            if (team_principal != null && !team_principal.equals(""))
                mTeam_principal = "<tr >" +
                                  "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                  "<tr >" +
                                  "<td width=\"150px\" valign=\"top\">" +
                                  "<font  color=\"#999999\" size=\"2\"><b>TEAM PRINCIPAL:</b></font></td>" +
                                  "<td width=\"150px\">" +
                                  "<font  color=\"white\" size=\"2\"><b>" +
                                  team_principal + "</b></font></td></tr>";

            // Technical chief is plain text in this layout too.
            if (tech_cheaf != null && !tech_cheaf.equals(""))
                mTech_cheaf = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                              "<tr >" +
                              "<td width=\"150px\" valign=\"top\">" +
                              "<font  color=\"#999999\" size=\"2\">TECHNICAL CHIEF:</font></td>" +
                              "<td width=\"150px\">" +
                              "<font  color=\"white\" size=\"2\">" +
                              tech_cheaf + "</font></td></tr>";

            // As in the phone branch, drivers has no spacer row before it.
            if (drivers != null && !drivers.equals(""))
                mDrivers = "<tr >" +
                           "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"2\"><b>DRIVERS:<b></font></td>" +
                           "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                           drivers + "</b></font></td></tr>";
            if (test_drivers != null && !test_drivers.equals(""))
                mTest_drivers = "<tr >" +
                                "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">" +
                                "<font color=\"#999999\" size=\"2\"><b>TEST DRIVERS:<b></font></td>" +
                                "<td width=\"150px\">" +
                                "<font color=\"white\" size=\"2\"><b>" +
                                test_drivers + "</b></font></td></tr>";
            if (chassis != null && !chassis.equals(""))
                mChassis = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr> " +
                           "<tr >" +
                           "<td width=\"150px\" valign=\"top\">" +
                           "<font color=\"#999999\" size=\"2\"><b>CHASSIS:<b></font></td>" +
                           "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                           chassis + "</b></font></td></tr>";
            if (engine != null && !engine.equals(""))
                mEngine = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                          "<tr >" +
                          "<td width=\"150px\" valign=\"top\">" +
                          "<font color=\"#999999\" size=\"2\"><b>ENGINE:<b></font></td>" +
                          "<td width=\"150px\">" +
                          "<font color=\"white\" size=\"2\"><b>" +
                          engine + "</b></font></td></tr>";
            if (tyres != null && !tyres.equals(""))
                mTyres = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                         "<tr >" +
                         "<td width=\"150px\" valign=\"top\">" +
                         "<font color=\"#999999\" size=\"2\"><b>TYRES:<b></font></td>" +
                         "<td width=\"150px\">" +
                         "<font color=\"white\" size=\"2\"><b>" +
                         tyres + "</b></font></td></tr>";
            if (first_season != null && !first_season.equals(""))
                mFirst_season = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr> " +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">" +
                                "<font color=\"#999999\" size=\"2\"><b>FIRST SEASON:<b></font></td>" +
                                "<td width=\"150px\">" +
                                "<font color=\"white\" size=\"2\"><b>" +
                                first_season + "</b></font></td></tr>";
            if (world_champ != null && !world_champ.equals(""))
                mWorld_champ = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                               "<tr >" +
                               "<td width=\"150px\" valign=\"top\"><font color=\"#999999\" size=\"2\"><b>WORLD CHAMPIONSHIP:<b></font></td>" +
                               "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                               world_champ + "</b></font></td></tr>";
            if (highest_racefinished != null
                    && !highest_racefinished.equals(""))
                mHighest_racefinished = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                        "<tr >" +
                                        "<td width=\"150px\" valign=\"top\">" +
                                        "<font color=\"#999999\" size=\"2\"><b>HIGHEST RACE FINISHED:<b></font></td>" +
                                        "<td width=\"150px\">" +
                                        "<font color=\"white\" size=\"2\"><b>" +
                                        highest_racefinished + "</b></font></td></tr>";
            if (pole_pos != null && !pole_pos.equals(""))
                mPole_pos = "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                            "<tr >" +
                            "<td width=\"150px\" valign=\"top\">" +
                            "<font color=\"#999999\" size=\"2\"><b>POLE POSITIONS:<b></font></td>" +
                            "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                            pole_pos + "</b></font></td>";
            if (firstest_lap != null && !firstest_lap.equals(""))
                mFirstest_lap = "</tr>" +
                                "<tr >" +
                                "<td width=\"150px\"></td><td width=\"150px\"></td></tr>" +
                                "<tr >" +
                                "<td width=\"150px\" valign=\"top\">" +
                                "<font color=\"#999999\" size=\"2\"><b>FASTEST LAPS:<b></font></td>" +
                                "<td width=\"150px\"><font color=\"white\" size=\"2\"><b>" +
                                firstest_lap + "</b></font></td></tr>";
            // Fallback picture for the larger team layout, at 275 by 190 with vspace 5.
            if (picture == null || picture.equals(""))
                mPic = "<img src='file:///android_asset/no_img.png' width=\"275\" height=\"190\" vspace=\"5\"/>";
            else
                mPic = "<img src=\"" + picture + "\" width=\"275\" height=\"190\" vspace=\"5\"/>";

            // Same structure as the phone team body with the larger sizes. The title has a <br>
            // before it and two after it.
            html_body = "<body style=\"margin-left:1em;\">"
                    + "<br><font color=\"white\" size=\"5\"><i>" + title
                    + "</i></font>" + "<br><br>"
                    + "<table border=\"0\">"
                    + "<tr valign=\"top\">"
                    + "<td>"
                    + "<div>"
                    + "<div  style=\"float: left; width: 300px; hight:210px;  \">"
                    + mPic
                    + "<br><br>"
                    + "<table border=\"0\">"
                    + mBase
                    + mTeam_principal
                    + mTech_cheaf
                    + mDrivers
                    + mTest_drivers
                    + mChassis
                    + mEngine
                    + mTyres
                    + mFirst_season
                    + mWorld_champ
                    + mHighest_racefinished
                    + mPole_pos
                    + mFirstest_lap
                    + "<tr ><td width=\"150px\"></td><td width=\"150px\"></td></tr>   </table></div></td>"
                    + "<td>"
                    + "<div>"
                    + "<font size=\"2\" color=\"white\" face=\"Arial\">" + body
                    + "</div></font></td>" + "</tr></table></body>";
        }

        // Returns only the body, and buildHTMLforTeamDetails wraps it.
        return html_body;
    }

    /**
     * Replaces the five characters that carry meaning in HTML text and attribute values with
     * entities and copies everything else unchanged. For example, Tom & "Jerry's" <b> becomes Tom
     * &amp; &quot;Jerry&#39;s&quot; &lt;b&gt;. A string with none of these characters comes back
     * equal to the input.
     */
    private static String escapeHtml(String text) {
        // Null is passed through instead of being turned into an empty string, so the callers'
        // null checks still see null.
        if (text == null)
            return null;
        // The builder starts at the input length. Each replaced character adds up to five more
        // characters (a double quote becomes the six-character &quot;), and StringBuilder grows as
        // needed.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The ampersand case runs in the same single pass over the original text, so the
            // entities produced for <, >, and the quote characters are never escaped a second
            // time.
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            // Every other character, including non-ASCII ones, is copied as it is.
            default: sb.append(c);
            }
        }
        // Empty input gives an empty string, not null.
        return sb.toString();
    }

}
