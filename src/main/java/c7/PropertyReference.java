/*
 * Base for property references, built either unbound or bound to a receiver with a fixed owner,
 * name and signature. Equality and hashing go through getOwner, name and signature, and toString
 * prefers the text of the reflected form. computeReflected runs at most once per instance unless
 * it returns null.
 */
package c7;

import kotlinx.coroutines.DebugStringsKt;

public abstract class PropertyReference extends CallableReference implements h7.d_2 {

    /**
     * Both constructors set this to false, so getReflected() always goes through the cached
     * reflected form.
     */
    public final boolean syntheticJavaProperty;

    public PropertyReference() {
        // This is the unbound form: NoReceiver marks the missing receiver, and owner, name and
        // signature are left null.
        super(CallableReference.NoReceiver.INSTANCE, null, null, null, false);
        this.syntheticJavaProperty = false;
    }

    // Returns the cached reflected callable, computing it on first use.
    public final h7.a_2 getReflected() {
        if (this.syntheticJavaProperty) {
            return this;
        }
        h7.a_2 reflected = this.reflected;
        if (reflected != null) {
            return reflected;
        }
        h7.a_2 computed = computeReflected();
        this.reflected = computed;
        return computed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference other = (PropertyReference) obj;
            // Equal when owner, name, signature and receiver all match. The receiver is compared
            // null-safely.
            return getOwner().equals(other.getOwner()) && this.name.equals(other.name) && this.signature.equals(other.signature) && Intrinsics.areEqual(this.receiver, other.receiver);
        } else if (obj instanceof h7.d_2) {
            // Other property types are compared against this one's reflected form.
            return obj.equals(getReflected());
        } else {
            return false;
        }
    }

    /**
     * With owner hash o, name hash n and signature hash s, the result is (o*31 + n)*31 + s, in int
     * arithmetic that wraps on overflow.
     */
    @Override
    public final int hashCode() {
        // The receiver is left out of the hash, so equal objects still hash alike.
        return this.signature.hashCode() + ((this.name.hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        h7.a_2 reflected = getReflected();
        // When computeReflected returns this object, as the zero-argument subclass does, the
        // fallback text below is used.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + this.name + " (Kotlin reflection is not available)";
    }

    public PropertyReference(Object obj) {
        // Bound to a receiver. The true flag makes getOwner() give a package-level owner.
        super(obj, DebugStringsKt.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        this.syntheticJavaProperty = false;
    }
}
