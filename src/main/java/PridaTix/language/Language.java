/*
 * Russian bundle of 15 key-value pairs, read by Controller when the default locale's display
 * language is Russian. Its keys must match Language_en's keys and the getString calls exactly, or
 * lookup fails.
 */
package PridaTix.language;

import java.util.ListResourceBundle;

/**
 * Language translation table into Russian.
 */

public class Language extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        // The size is set by hand. Adding a key means raising the row count, and every row must be
        // filled.
        Object[][] resourses = new Object[15][2];

        // Controller.setText compares the three city values literally to map them back to Latin
        // data keys. Renaming one there breaks that lookup.
        resourses[0][0] = "cityNarva";
        resourses[0][1] = "Нарва";
        resourses[1][0] = "cityKoidula";
        resourses[1][1] = "Койдула";
        resourses[2][0] = "cityLuhamaa";
        resourses[2][1] = "Лухамаа";
        resourses[3][0] = "start";
        resourses[3][1] = "Старт";
        resourses[4][0] = "stop";
        resourses[4][1] = "Стоп";
        resourses[5][0] = "title";
        resourses[5][1] = "Список вызванных на границу";
        resourses[6][0] = "textTimeLive";
        resourses[6][1] = "Время ожидания в живой очереди";
        resourses[7][0] = "textNumberLive";
        resourses[7][1] = "Автомобилей в живой очереди";
        resourses[8][0] = "textNumberVehicles";
        resourses[8][1] = "Автомобилей в очереди";
        resourses[9][0] = "titleSelect";
        // The embedded newlines break the label text at fixed points.
        resourses[9][1] = "Выберите значения в полях, которые вы хотите отслеживать или оставьте поля пустыми, если вы просто\n хотите увидеть обновления времени ожидания и количества автомобилей в очереди и нажмите \"Старт\".";
        resourses[10][0] = "selectTimeLive";
        resourses[10][1] = "Выберите время \nожидания в живой очереди";
        resourses[11][0] = "selectNumberLive";
        resourses[11][1] = "Выберите количество \nавтомобилей в живой очереди";
        resourses[12][0] = "selectNumberVehicles";
        resourses[12][1] = "Выберите количество \nавтомобилей в очереди";
        resourses[13][0] = "hrefPridaTix";
        resourses[13][1] = "Переход на сайт PridaTix";
        // The key includes '@' and is looked up with exactly this spelling.
        resourses[14][0] = "hrefG@ile";
        resourses[14][1] = "Разработчик Norvale";
        return resourses;
    }
}
