// Stand-in for the support library's MultiDexApplication, which no registry here serves: a plain
// Application, since a JVM host loads every class without secondary dex files.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the library's class, this one installs no secondary dex files.
 */
public class MultiDexApplication extends Application {
}
