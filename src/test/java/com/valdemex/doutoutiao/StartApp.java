/*
 * A manual run, not an assertion test: it builds MainActivity with Robolectric, idles the main
 * looper until the subject text appears, then prints six text fields of the answer screen.
 */
package com.valdemex.doutoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start: Robolectric, as the host, launches the manifest's launcher activity against
 * the backend stand-in already running on 127.0.0.1:8080 and prints what the answer tab shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView subject = main.findViewById(R.id.subject);
        // At most 500 rounds, each advancing the looper clock 20 ms and sleeping 20 ms, or about
        // 10 s of real time; if subject stays empty nothing fails and the fields print as they
        // are.
        for (int i = 0; i < 500 && subject.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        for (int id : new int[]{R.id.money, R.id.topicNum, R.id.subject, R.id.labanswer1, R.id.labanswer2, R.id.labtips}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
    }
}
