// Stand-in for an obfuscated sqflite database worker interface: start, quit, run a task.
package E4;

public interface h_2 {
    void a();

    void c();

    void d(f_2 task);
}
