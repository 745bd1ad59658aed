/*
 * Static factory methods, each returning a new instance of one model class through its no-argument
 * constructor.
 */
package unnamed;

public class ModelFactory {

    public static ModelA createModelA() {
        return new ModelA();
    }

    public static ModelB createModelB() {
        return new ModelB();
    }

    public static ModelC createModelC() {
        return new ModelC();
    }

    public static ModelD createModelD() {
        return new ModelD();
    }

    public static ModelE createModelE() {
        return new ModelE();
    }
}
