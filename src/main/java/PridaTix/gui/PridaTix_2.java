/*
 * JavaFX entry point. main calls launch, and start runs the TLS certificate setup before building
 * the window from gui.fxml with a title, icon and stylesheet. If the FXML fails to load, root
 * stays null, so no scene or stylesheet is created and the stage is shown with a null scene.
 */
package PridaTix.gui;

import PridaTix.tracing.ValidateTLSCertificates;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class PridaTix_2 extends Application {
    @Override
    public void start(Stage primaryStage) {
        // Runs before any UI is loaded, so the controller's first data fetch in initialize happens
        // after it.
        ValidateTLSCertificates.validateTLSCertificates();
        Parent root = null;
        try {
            root = FXMLLoader.load(getClass().getResource("/resources/fxml/gui.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        primaryStage.setTitle("PridaTix");
        primaryStage.getIcons().add(new Image("resources/img/border.jpg"));
        Scene scene = null;
        if (root != null) {
            scene = new Scene(root);
        }
        if (scene != null) {
            scene.getStylesheets().add(getClass().getResource("/resources/css/style.css").toExternalForm());
        }
        primaryStage.setScene(scene);
        primaryStage.show();
    }


    public static void main(String[] args) {
        launch(args);
    }
}
