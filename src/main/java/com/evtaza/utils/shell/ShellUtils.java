package com.evtaza.utils.shell;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evtaza.utils.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs shell commands as root in one long-lived "su" shell. Opening the shell makes the
 * superuser app ask the user the first time; commands fail with IOException when root is
 * refused or missing.
 */
public class ShellUtils {

    private static final String END_MARK = "__evtaza_shell_end__";

    private static Process shell;
    private static OutputStream input;
    private static BufferedReader output;

    /**
     * Opens the root shell if it is not open, working in the app's files folder when a context
     * is given.
     */
    public static synchronized void prepare(@Nullable Context context) {
        if (isOpen()) {
            return;
        }
        File dir = context == null ? null : context.getFilesDir();
        try {
            shell = new ProcessBuilder("su").directory(dir).redirectErrorStream(true).start();
            input = shell.getOutputStream();
            output = new BufferedReader(new InputStreamReader(shell.getInputStream(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error(e);
            close();
        }
    }

    private static boolean isOpen() {
        if (shell == null) {
            return false;
        }
        try {
            shell.exitValue();
            close();
            return false;
        } catch (IllegalThreadStateException running) {
            return true;
        }
    }

    private static void close() {
        if (shell != null) {
            shell.destroy();
        }
        shell = null;
        input = null;
        output = null;
    }

    /**
     * Runs the command as root and waits for it; returns its exit status.
     */
    public static synchronized int execute(String command) throws IOException {
        prepare(null);
        if (shell == null) {
            throw new IOException("No root shell");
        }
        try {
            input.write((command + "\necho " + END_MARK + "$?\n").getBytes(StandardCharsets.UTF_8));
            input.flush();
            String line;
            while ((line = output.readLine()) != null) {
                int mark = line.indexOf(END_MARK);
                if (mark >= 0) {
                    return Integer.parseInt(line.substring(mark + END_MARK.length()).trim());
                }
                Logger.log(line);
            }
        } catch (IOException e) {
            close();
            throw e;
        }
        close();
        throw new IOException("Root shell ended");
    }

    /**
     * Like execute, but a shell that cannot be opened or that ends is only logged, and gives -1.
     */
    public static int exec(String command) {
        try {
            return execute(command);
        } catch (IOException e) {
            Logger.error(e);
            return -1;
        }
    }

    /**
     * Asks for root now, off the main thread, so that later commands need no prompt.
     */
    public static void requestRoot(Activity activity) {
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            prepare(context);
            try {
                execute("id");
            } catch (IOException e) {
                Logger.error(e);
            }
        }, "request-root").start();
    }
}
