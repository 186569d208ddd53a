package com.dalderen.lightstart.utils;

import com.dalderen.lightstart.App;

import java.io.File;
import java.io.FileWriter;

public class FileUtil {

    /**
     * Appends a line to the app's log file (files/log.txt).
     */
    public static synchronized void writeTxtToFile(String str) {
        try (FileWriter writer = new FileWriter(new File(App.getInstance().getFilesDir(), "log.txt"), true)) {
            writer.write(str + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
