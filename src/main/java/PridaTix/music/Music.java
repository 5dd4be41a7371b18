/*
 * Plays a bundled WAV alarm clip on each playMusic call and stops the clip most recently loaded
 * when stop is called.
 */
package PridaTix.music;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;

public class Music {
    private AudioClip audioClip = null;

    public void playMusic() {
        URL url = getClass().getResource("/resources/music/Alarm01.wav");
        try {
            audioClip = Applet.newAudioClip(new URL(url.toString()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (audioClip != null)
            audioClip.play();
    }

    /**
     * Does nothing before the first playMusic call, since the field starts null.
     */
    public void stop(){
        if(audioClip != null){
            audioClip.stop();
        }
    }
}
