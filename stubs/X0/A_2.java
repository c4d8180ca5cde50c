// Stand-in for an obfuscated Flutter host activity: a plain Activity.
package X0;

import android.app.Activity;

public class A_2 extends Activity {}
