/*
 * Drives the main window: initialize picks a Russian or English bundle from the default locale,
 * labels every control from it, fills the choice boxes and shows the first checkpoint's queue
 * data. Changing the checkpoint or category calls setText. setText builds a data key from the two
 * choices and refreshes the three value labels and the vehicle icon. The start toggle creates and
 * starts a Tracing bound to this controller, and stops it when released. getText returns the
 * displayed values and the chosen thresholds as one list.
 */
package PridaTix.gui;

import PridaTix.tracing.DataFromTheBorderSite;
import PridaTix.tracing.Tracing;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class Controller {

    /**
     * Chosen once in initialize. Every UI string is read from it, including the start/stop swap on
     * the toggle.
     */
    private ResourceBundle changeLanguage;
    /**
     * Null until start is first pressed. Each new press replaces it with a fresh instance rather
     * than reusing the old one.
     */
    private Tracing tracing;
    /**
     * Every value label reads getData(key).get(field), where the key is a checkpoint name followed
     * by a category, such as "NarvaA/B".
     */
    private final DataFromTheBorderSite chooseDataFromTheBorderSite = new DataFromTheBorderSite();

    //Main

    @FXML
    ChoiceBox<String> chooseCheckpoint;
    @FXML
    ImageView iconAuto;
    @FXML
    ToggleButton start;
    @FXML
    ChoiceBox<String> chooseCategory;

    //Data output

    @FXML
    Label ListCalledOnTheBorder;
    @FXML
    Label waitingTimeText;
    @FXML
    Label waitingTimeValue;
    @FXML
    Label numberLiveQueueText;
    @FXML
    Label numberLiveQueueValue;
    @FXML
    Label numberQueueText;
    @FXML
    Label numberQueueValue;

    //Set notification conditions

    @FXML
    Label descriptionText;
    @FXML
    Label waitingTimeSelectText;
    @FXML
    Label numberLiveQueueSelectText;
    @FXML
    Label numberQueueSelectText;
    @FXML
    ChoiceBox<String> waitingTimeSelect;
    @FXML
    ChoiceBox<String> numberLiveQueueSelect;
    @FXML
    ChoiceBox<String> numberQueueSelect;

    //Hyperlink

    @FXML
    Hyperlink sitePridaTix;
    @FXML
    Hyperlink siteGaile;

    public void initialize() {

        //Language change

        Locale locale = Locale.getDefault();
        // The language name is rendered in the default locale. Only the exact string "русский"
        // selects the Russian bundle; any other result selects English.
        String lang = locale.getDisplayLanguage();
        if (!lang.equals("русский")) {
            changeLanguage = ResourceBundle.getBundle("PridaTix.language.Language_en");
        } else {
            changeLanguage = ResourceBundle.getBundle("PridaTix.language.Language");
        }


        //Main

        chooseCheckpoint.setItems(FXCollections.observableArrayList(changeLanguage.getString("cityNarva"),
                changeLanguage.getString("cityKoidula"), changeLanguage.getString("cityLuhamaa")));
        // Selecting a first item keeps getValue non-null when setText later concatenates the
        // checkpoint and category.
        chooseCheckpoint.getSelectionModel().selectFirst();

        start.setText(changeLanguage.getString("start"));

        // "A/B" is the only category with a slash, and setText removes it when building the icon
        // file name.
        chooseCategory.setItems(FXCollections.observableArrayList("A/B", "BC", "C", "CE", "D"));
        chooseCategory.getSelectionModel().selectFirst();

        //Data output

        ListCalledOnTheBorder.setText(changeLanguage.getString("title"));
        waitingTimeText.setText(changeLanguage.getString("textTimeLive"));
        numberLiveQueueText.setText(changeLanguage.getString("textNumberLive"));
        numberQueueText.setText(changeLanguage.getString("textNumberVehicles"));
        // The hard-coded key matches the first checkpoint and category selected above. getData is
        // called once per label.
        waitingTimeValue.setText(chooseDataFromTheBorderSite.getData("NarvaA/B").get("WaitingTimeInLiveQueue"));
        numberLiveQueueValue.setText(chooseDataFromTheBorderSite.getData("NarvaA/B").get("NumberOfVehiclesInTheLiveQueue"));
        numberQueueValue.setText(chooseDataFromTheBorderSite.getData("NarvaA/B").get("NumberOfVehiclesInTheQueue"));

        //Set notification conditions

        waitingTimeSelectText.setText(changeLanguage.getString("selectTimeLive"));
        numberLiveQueueSelectText.setText(changeLanguage.getString("selectNumberLive"));
        numberQueueSelectText.setText(changeLanguage.getString("selectNumberVehicles"));
        descriptionText.setText(changeLanguage.getString("titleSelect"));

        // The leading empty item lets a threshold be left blank. getText passes it through
        // unchanged, unlike null.
        waitingTimeSelect.setItems(FXCollections.observableArrayList("", "1", "2", "3", "4", "5"));
        numberLiveQueueSelect.setItems(FXCollections.observableArrayList("", "10", "20", "30", "40", "50", "70", "100",
                "200", "300"));
        numberQueueSelect.setItems(FXCollections.observableArrayList("", "10", "20", "30", "40", "50", "70", "100",
                "200", "300"));

        //Hyperlink

        sitePridaTix.setText(changeLanguage.getString("hrefPridaTix"));
        // Opening the browser runs on its own thread so the FX thread is not blocked. A failure is
        // only printed.
        sitePridaTix.setOnAction((event) -> new Thread(() -> {
            try {
                Desktop.getDesktop().browse(new URI("https://www.estonianborder.eu"));
            } catch (IOException | URISyntaxException ex) {
                ex.printStackTrace();
            }
        }).start());
        siteGaile.setText(changeLanguage.getString("hrefG@ile"));
        siteGaile.setOnAction((event) -> new Thread(() -> {
            try {
                Desktop.getDesktop().browse(new URI("https://www.norvale.example"));
            } catch (IOException | URISyntaxException ex) {
                ex.printStackTrace();
            }
        }).start());


        //Settings

        chooseCheckpoint.setOnAction((event) -> {
            setText();
        });
        chooseCategory.setOnAction((event) -> {
            setText();
        });
        // The toggle's selected state decides the branch: selected builds and starts a new
        // Tracing, released stops the current one.
        start.setOnAction((event) -> {
            if (start.isSelected()) {
                start.setText(changeLanguage.getString("stop"));
                tracing = new Tracing(this);
                tracing.start();
            } else {
                start.setText(changeLanguage.getString("start"));
                tracing.stop();
            }
        });
    }

    //Set the text depending on the settings

    public void setText() {
        // Example: "Койдула" with category "CE" becomes the key "KoidulaCE"; "Narva" with "A/B"
        // stays "NarvaA/B".
        String city = chooseCheckpoint.getValue();
        // The Russian bundle's city names must be mapped to the Latin key prefixes. English names
        // already match and skip this block.
        if (Objects.equals(city, "Нарва") || Objects.equals(city, "Койдула") || Objects.equals(city, "Лухамаа")) {
            switch (city) {
                case "Нарва" -> city = "Narva";
                case "Койдула" -> city = "Koidula";
                case "Лухамаа" -> city = "Luhamaa";
            }
        }
        city += chooseCategory.getValue();
        // The lambda below needs an effectively final copy of the key.
        String finalCity = city;
        // Label and image changes are queued on the FX application thread, so this method can also
        // be called from other threads.
        Platform.runLater(() -> {
            waitingTimeValue.setText(chooseDataFromTheBorderSite.getData(finalCity).get("WaitingTimeInLiveQueue"));
            numberLiveQueueValue.setText(chooseDataFromTheBorderSite.getData(finalCity).get("NumberOfVehiclesInTheLiveQueue"));
            numberQueueValue.setText(chooseDataFromTheBorderSite.getData(finalCity).get("NumberOfVehiclesInTheQueue"));
            String category;
            // "A/B" becomes "AB", loading resources/img/AB.png; other categories map straight to
            // their name, such as CE.png.
            if (Objects.equals(chooseCategory.getValue(), "A/B")) {
                category = "AB";
            } else {
                category = chooseCategory.getValue();
            }
            iconAuto.setImage(new Image("resources/img/" + category + ".png"));
        });
    }


    //Getting settings

    public ArrayList<String> getText() {
        // Positions are fixed: 0 to 2 hold the current displayed values and 3 to 5 the chosen
        // thresholds, in the same order.
        ArrayList<String> settings = new ArrayList<>();
        settings.add(waitingTimeValue.getText());
        settings.add(numberLiveQueueValue.getText());
        settings.add(numberQueueValue.getText());
        settings.add(waitingTimeSelect.getValue());
        settings.add(numberLiveQueueSelect.getValue());
        settings.add(numberQueueSelect.getValue());
        // Each null becomes "0".
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i) == null) {
                settings.set(i, "0");
            }
        }
        return settings;
    }

}
