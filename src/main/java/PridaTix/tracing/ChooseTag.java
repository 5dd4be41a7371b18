/*
 * Maps a location tag to the three page element ids that DataFromTheBorderSite reads. The tag is
 * stored at construction; getTag builds a fixed table keyed by tag plus a digit 1 to 3, then
 * returns a map from the three figure names to the matching ids.
 */
package PridaTix.tracing;

import java.util.HashMap;
import java.util.Map;

class ChooseTag {

    private final String tag;

    ChooseTag(String tag){
        this.tag=tag;
    }

    /**
     * Rebuilds the whole table on every call, so each call returns a new map.
     */
    Map<String,String> getTag() {

        Map<String, String> relevantTag = new HashMap<>();
        // Every key is a tag followed by 1, 2 or 3, and each tag has all three suffixes; the split
        // string literals join at compile time into keys of that same form.
        Map<String, String> allTag = new HashMap<>();

        allTag.put("NarvaA/B1","lql-1");
        allTag.put("NarvaA/B2","nvl-1");
        allTag.put("NarvaA/B3","nvf-1");
        allTag.put("NarvaBC" +
                "1","lql-10");
        allTag.put("NarvaBC" +
                "2","nvl-10");
        allTag.put("NarvaBC" +
                "3","nvf-10");
        allTag.put("NarvaC1","lql-2");
        allTag.put("NarvaC2","nvl-2");
        allTag.put("NarvaC3","nvf-2");
        allTag.put("NarvaCE" +
                "1","lql-13");
        allTag.put("NarvaCE" +
                "2","nvl-13");
        allTag.put("NarvaCE" +
                "3","nvf-13");
        allTag.put("NarvaD1","lql-3");
        allTag.put("NarvaD2","nvl-3");
        allTag.put("NarvaD3","nvf-3");
        allTag.put("KoidulaA/B1","lql-4");
        allTag.put("KoidulaA/B2","nvl-4");
        allTag.put("KoidulaA/B3","nvf-4");
        allTag.put("KoidulaBC1","lql-12");
        allTag.put("KoidulaBC2","nvl-12");
        allTag.put("KoidulaBC3","nvf-12");
        allTag.put("KoidulaC1","lql-5");
        allTag.put("KoidulaC2","nvl-5");
        allTag.put("KoidulaC3","nvf-5");
        allTag.put("KoidulaCE" +
                "1","lql-14");
        allTag.put("KoidulaCE" +
                "2","nvl-14");
        allTag.put("KoidulaCE" +
                "3","nvf-14");
        allTag.put("KoidulaD1","lql-6");
        allTag.put("KoidulaD2","nvl-6");
        allTag.put("KoidulaD3","nvf-6");
        allTag.put("LuhamaaA/B" +
                "1","lql-7");
        allTag.put("LuhamaaA/B" +
                "2","nvl-7");
        allTag.put("LuhamaaA/B" +
                "3","nvf-7");
        allTag.put("LuhamaaBC" +
                "1","lql-11");
        allTag.put("LuhamaaBC" +
                "2","nvl-11");
        allTag.put("LuhamaaBC" +
                "3","nvf-11");
        allTag.put("LuhamaaC1","lql-8");
        allTag.put("LuhamaaC2","nvl-8");
        allTag.put("LuhamaaC3","nvf-8");
        allTag.put("LuhamaaCE" +
                "1","lql-15");
        allTag.put("LuhamaaCE" +
                "2","nvl-15");
        allTag.put("LuhamaaCE" +
                "3","nvf-15");
        allTag.put("LuhamaaD1","lql-9");
        allTag.put("LuhamaaD2","nvl-9");
        allTag.put("LuhamaaD3","nvf-9");

        // The key is tag concatenated with an int, e.g. tag "NarvaC" gives "NarvaC1", which maps
        // to "lql-2"; an unknown tag, or a null one giving "null1", leaves null under all three
        // names.
        relevantTag.put("WaitingTimeInLiveQueue", allTag.get(tag + 1));
        relevantTag.put("NumberOfVehiclesInTheLiveQueue", allTag.get(tag + 2));
        relevantTag.put("NumberOfVehiclesInTheQueue", allTag.get(tag + 3));

        return relevantTag;
    }
}
