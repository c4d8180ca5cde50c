// Stand-in for an obfuscated sqflite database task: keeps its runnable.
package E4;

public class f_2 {
    public final Runnable b;

    public f_2(Runnable b) {
        this.b = b;
    }
}
