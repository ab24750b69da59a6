/**
 * Declares the module that holds the Ecs script adapters. It exports the runtime, api and
 * exception packages, and opens two of them to com.e1c.g5i18n for reflective access.
 */
module com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime {
    requires java.base;

    requires transitive auto.service.annotations;

    requires com.e1c.g5i18n;

    requires com.e1c.g5rt.xbsl.utils;

    requires transitive com.e1c.g5rt.appliedobjects.api;

    //ecs
    requires transitive com.e1c.g5rt.appliedobjects.ecs.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;
    requires transitive com.e1c.g5rt.appliedobjects.ecs.common;
    requires transitive com.e1c.g5rt.appliedobjects.ecs.client;
    //end of ecs

    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
    // This is not transitive: SecureConnectionParams is used only inside EcsBslAdapter through a
    // cast of an Object parameter.
    requires com.e1c.g5rt.appliedobjects.security.runtime;

    exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api;
    exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

    // Opening, unlike exporting, grants deep reflective access, here only to the i18n module.
    opens com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception to com.e1c.g5i18n;
}
