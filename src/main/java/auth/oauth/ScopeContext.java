/*
 * A chain of variable scopes. Each scope keeps its own name-to-value bindings and a link to its
 * parent, and lookups and assignments walk outward through the parents. Evaluation is delegated to
 * d on the interpreter field, with this scope passed along, and createChild nests a new scope that
 * shares the same interpreter.
 */
package auth.oauth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import d3.c_2;
import o5.e_2;
import o5.g_2;
import o5.o_2;

public final class ScopeContext {
    public final Map<String, o_2> bindings = new HashMap<>();
    public final Map<String, o_2> constants = new HashMap<>();
    public final ScopeContext parent;
    public final c_2 interpreter;

    public final o_2 evaluate(o_2 node) {
        return interpreter.d(this, node);
    }

    // Evaluates the nodes in order and stops early at a control-flow result.
    public final o_2 evaluateAll(e_2 nodes) {
        // With no nodes the loop never runs, and the starting value o_2.e is returned.
        o_2 result = o_2.e;
        Iterator iterator = nodes.q();

        while (iterator.hasNext()) {
            // q yields integer indexes, and o maps each index back to its node.
            int i = (Integer) iterator.next();
            result = this.interpreter.d(this, nodes.o(i));
            if (result instanceof g_2) {
                break;
            }
        }
        return result;
    }

    /**
     * Searches this scope, then each ancestor. A name bound nowhere raises
     * IllegalArgumentException, for example "foo is not defined".
     */
    public final o_2 lookup(String str) {
        if (this.bindings.containsKey(str)) {
            return (o_2) this.bindings.get(str);
        } else if (this.parent != null) {
            return this.parent.lookup(str);
        } else {
            throw new IllegalArgumentException(String.format("%s is not defined", str));
        }
    }

    public final void defineLocal(String str, o_2 value) {
        // Names present in constants are never overwritten or removed here. A null value unbinds
        // the name instead of storing null, so these methods never put null into bindings.
        if (this.constants.containsKey(str)) {
            return;
        }

        if (value == null) {
            this.bindings.remove(str);
        } else {
            this.bindings.put(str, value);
        }

    }

    public final void assign(String str, o_2 value) {
        // Example: in a child that has no x while its parent binds x, this updates the parent's x.
        // If no scope binds x, x is created here. The constants check runs only after delegation,
        // so it guards only this scope.
        if (!this.bindings.containsKey(str) && this.parent != null && this.parent.isDefined(str)) {
            this.parent.assign(str, value);
        } else if (this.constants.containsKey(str)) {
            return;
        } else if (value == null) {
            this.bindings.remove(str);
        } else {
            this.bindings.put(str, value);
        }

    }

    public final ScopeContext createChild() {
        return new ScopeContext(this, interpreter);
    }

    public final boolean isDefined(String str) {
        if (this.bindings.containsKey(str)) {
            return true;
        } else {
            return this.parent != null && this.parent.isDefined(str);
        }
    }

    public ScopeContext(ScopeContext scopeContext, c_2 interpreter) {
        this.parent = scopeContext;
        this.interpreter = interpreter;
    }
}
