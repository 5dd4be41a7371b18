/*
 * Fetches the border queue page with Jsoup and reads three queue figures for one location tag,
 * using ChooseTag to learn which element ids hold them. The page is requested in Russian when the
 * default locale's display language is Russian.
 */
package PridaTix.tracing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DataFromTheBorderSite {
    public Map<String,String> getData(String tag) {

        Map<String, String> elements = new HashMap<>();
        String site;
        Locale locale = Locale.getDefault();
        String lang = locale.getDisplayLanguage();
        // BORDER_SITE, when set, names another address of the border page (a stand-in, say).
        String address = System.getenv().getOrDefault("BORDER_SITE", "https://www.estonianborder.eu/yphis/borderQueueInfo.action");

// проверка локали

        if(!lang.equals("русский"))
        {
            site = address;
        }
        else{
            site = address + "?request_locale=ru";
        }
        {
            try {
// получение данных с сайта. отключено ограничение на скачиваемый объем, время ожидания - 30 секунд.
                Document doc = Jsoup.connect(site).maxBodySize(0).timeout(30000).get();
                ChooseTag chooseTag = new ChooseTag(tag);

                // A failure here or in the fetch is caught below, so the returned map may be empty
                // or hold only the entries put before it; an id absent from the page makes
                // getElementById return null and text() throw.
                elements.put("WaitingTimeInLiveQueue", doc.getElementById(chooseTag.getTag().get("WaitingTimeInLiveQueue")).text());
                elements.put("NumberOfVehiclesInTheLiveQueue", doc.getElementById(chooseTag.getTag().get("NumberOfVehiclesInTheLiveQueue")).text());
                elements.put("NumberOfVehiclesInTheQueue", doc.getElementById(chooseTag.getTag().get("NumberOfVehiclesInTheQueue")).text());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return elements;
    }
}
