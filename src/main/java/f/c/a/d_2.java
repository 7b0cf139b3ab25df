package f.c.a;

public interface d_2 {

    /** Base locations a file path can be resolved against. */
    enum a {
        /**
         * Declaration order fixes ordinal() values. Add new constants at the end.
         */
        Classpath,

        Internal,

        External,

        Absolute,

        Local
    }
}
