// Stand-in for the host script runtime: a type that scripts see.
package com.e1c.g5rt.types;

public interface IG5Type {
}
