// Stand-in for the host script runtime: what the host knows of a script type at run time.
package com.e1c.g5rt.xbsl.api;

public interface IMetaObject {
}
