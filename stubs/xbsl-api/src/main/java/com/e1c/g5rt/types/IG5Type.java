// Stand-in for the host script runtime.
package com.e1c.g5rt.types;

public interface IG5Type {
}
