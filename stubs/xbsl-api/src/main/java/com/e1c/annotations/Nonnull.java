// Stand-in for the host's annotations: marks a value that is never null.
package com.e1c.annotations;

public @interface Nonnull {
}
