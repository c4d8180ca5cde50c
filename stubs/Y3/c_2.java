// Stand-in for an obfuscated char matcher constant: s matches nothing (the splitter's "no trimming").
package Y3;

public class c_2 {
    public static final c_2 s = new c_2();
}
