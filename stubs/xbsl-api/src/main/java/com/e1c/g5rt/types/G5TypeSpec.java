// Stand-in for the host script runtime: a named script type; each type is one singleton.
package com.e1c.g5rt.types;

public class G5TypeSpec implements IG5Type {

	private final String name;

	protected G5TypeSpec(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
