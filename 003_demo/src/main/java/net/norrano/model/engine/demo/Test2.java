/*
 * Compiles a one-line Groovy script defining method aa at runtime, instantiates it, and calls aa
 * through the dynamic GroovyObject interface, printing the result or the stack trace on failure.
 */
package net.norrano.model.engine.demo;

import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyObject;

public class Test2 {

    public static void main(String[] args)  {
        try {
            GroovyClassLoader groovyClassLoader = new GroovyClassLoader();
            Class<?> testClass = groovyClassLoader.parseClass("def aa(a) { a+1 }");
            GroovyObject testObject = (GroovyObject) testClass.getDeclaredConstructor().newInstance();
            // This sets a property on the script object, but aa reads its own parameter a, so a
            // call with 100 returns 101.
            testObject.setProperty("a", 100);

            Object ret = testObject.invokeMethod("aa", new Object[]{100});
            System.out.print(ret);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
