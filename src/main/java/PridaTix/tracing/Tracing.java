package PridaTix.tracing;

import PridaTix.gui.Controller;
import PridaTix.music.Music;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tracing implements Runnable {

    private final Controller controller;
    private final Music music = new Music();
    private Thread tracing;
    private final int[] field = new int[6];
    private volatile boolean tracingGo = true;

    public Tracing(Controller controller){
        this.controller = controller;
    }


    @Override
    public void run() {

        // Field values 0-2 are the current queue figures, and values 3-5 the limits they are
        // compared against (the order of Controller.getText).
        while (tracingGo) {
            try {
                Thread.sleep(1000);
                updateText();
// делается проверка на присутствие в поле цифры. если таковая имеется, приобразовываем в число и
// записываем этот это число в массив. если в поле нет цифры. то записывается 0.
                for (int i = 0; i < field.length; i++) {
                    Pattern pattern = Pattern.compile("[0-9]+");
                    // Only the first run of digits is used, so "1 h 20 min" gives 1.
                    Matcher matcher = pattern.matcher(controller.getText().get(i));
                    if (!matcher.find()) {
                        field[i] = 0;
                    } else {
                        field[i] = Integer.parseInt(matcher.group());
                    }
                }
// проверяется скопилась ли в очереди машины, если не скопилась приостанавливаемся на 5 минут
                if ((field[3] == 0) & (field[4] == 0) & (field[5] == 0)) {
                    Thread.sleep(300000);
                }
// сравниваем значения полей 3-5 с полями 0-2; ноль в полях 3-5 не учитывается
                else if (
                        (field[3] >= field[0] || field[3] == 0) &&
                        (field[4] >= field[1] || field[4] == 0) &&
                        (field[5] >= field[2] || field[5] == 0)) {
// запускаем сигнал тревоги
                    while (tracingGo) {
                        music.playMusic();
                        Thread.sleep(10000);
                    }
                }
                // This runs after every check, so blank limits wait ten minutes in total.
                Thread.sleep(300000);
                updateText();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                music.stop();
                e.printStackTrace();
            }

        }
    }

    private void updateText(){
        controller.setText();
    }

    public void start(){
        tracing = new Thread(this);
        // A daemon thread does not keep the JVM running after the window closes.
        tracing.setDaemon(true);
        tracing.start();
    }

    public void stop(){
        tracingGo = false;
        tracing.interrupt();
    }
}
