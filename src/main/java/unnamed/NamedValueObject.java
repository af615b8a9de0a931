/*
 * Base for named, callable script values that carry a mutable property map. Identity is the name:
 * equality and hash codes compare names only, and calling toString returns the name. Subclasses
 * supply the call behaviour. Other method calls go to the shared built-in method helper.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class NamedValueObject implements JsValue, JsCallable {
    public final String name;
    /**
     * Property storage; a key is present only while it has a non-null value, because setProperty
     * removes a key on null.
     */
    public final Map<String, JsValue> properties = new HashMap<>();

    public abstract JsValue callFunction(EvaluationContext evaluationContext, List<JsValue> list);

    @Override
    public final Boolean isTruthy() {
        // Always truthy, whatever the name or properties.
        return Boolean.TRUE;
    }

    @Override
    public final int hashCode() {
        // Hashes by name alone, with 0 for a null name, to stay consistent with equals.
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public JsValue toPrimitive() {
        return this;
    }

    @Override
    public final Double toNumber() {
        // Numeric conversion always gives NaN.
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Iterator<JsValue> propertyIterator() {
        return new JsPropertyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    public NamedValueObject(String str) {
        this.name = str;
    }

    @Override
    public final JsValue getProperty(String str) {
        // A missing key yields UNDEFINED rather than null.
        if (this.properties.containsKey(str)) {
            return this.properties.get(str);
        }
        return JsValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String str, JsValue jsValue) {
        // Passing null deletes the property instead of storing it.
        if (jsValue == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, jsValue);
        }
    }

    @Override
    public final JsValue callMethod(String str, EvaluationContext evaluationContext, List<JsValue> list) {
        // toString is answered here with the name; every other method name goes to the built-in
        // helper.
        if ("toString".equals(str)) {
            return new JsString(this.name);
        }
        return JsObjectHelper.callBuiltinMethod(this, new JsString(str), evaluationContext, list);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedValueObject)) {
            return false;
        }
        NamedValueObject namedValueObject = (NamedValueObject) obj;
        String str = this.name;
        // A null name is equal only to the same instance, which was already caught by the identity
        // check above.
        if (str != null) {
            return str.equals(namedValueObject.name);
        }
        return false;
    }
}
