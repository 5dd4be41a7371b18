/*
 * English bundle with the same 15 keys as the Russian one. Controller uses it for every locale
 * whose display language is not "русский". Its city values double as the prefixes of the data keys
 * built in setText.
 */
package PridaTix.language;

import java.util.ListResourceBundle;

/**
 * Language translation table into English.
 */

public class Language_en extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        // The row count must equal the number of pairs filled below. Each key here needs a
        // matching key in the Russian bundle.
        Object[][] resourses = new Object[15][2];

        // These city values are used unchanged as data key prefixes, such as "Narva" plus "A/B",
        // so they must match the data source's keys.
        resourses[0][0] = "cityNarva";
        resourses[0][1] = "Narva";
        resourses[1][0] = "cityKoidula";
        resourses[1][1] = "Koidula";
        resourses[2][0] = "cityLuhamaa";
        resourses[2][1] = "Luhamaa";
        resourses[3][0] = "start";
        resourses[3][1] = "Start";
        resourses[4][0] = "stop";
        resourses[4][1] = "Stop";
        resourses[5][0] = "title";
        resourses[5][1] = "Show called vehicles";
        resourses[6][0] = "textTimeLive";
        resourses[6][1] = "Waiting time in live queue";
        resourses[7][0] = "textNumberLive";
        resourses[7][1] = "Number of vehicles in the live queue";
        resourses[8][0] = "textNumberVehicles";
        resourses[8][1] = "Number of vehicles in the queue";
        resourses[9][0] = "titleSelect";
        // The newlines here set where the label text wraps.
        resourses[9][1] = "Select the values in the fields that you want to track or leave the fields blank if you just want to see the waiting\n time updates and the number of cars in the queue and click \"Start\".";
        resourses[10][0] = "selectTimeLive";
        resourses[10][1] = "Select the waiting\n time in live queue";
        resourses[11][0] = "selectNumberLive";
        resourses[11][1] = "Select the number of\n vehicles in the live queue";
        resourses[12][0] = "selectNumberVehicles";
        resourses[12][1] = "Select the number of\n vehicles in the queue";
        resourses[13][0] = "hrefPridaTix";
        resourses[13][1] = "Go to the site PridaTix";
        resourses[14][0] = "hrefG@ile";
        resourses[14][1] = "Designed by Norvale";
        return resourses;
    }
}
