// Stand-in for the host's annotations.
package com.e1c.annotations;

public @interface Nullable {
}
