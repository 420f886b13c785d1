/*
 * Mutable ping result holding a time in ms, a host, a status text and a counter that starts at 1.
 */
package app.model;

import java.util.Objects;

public final class Ping {

    public int ms = 0;
    public String host = "";
    public String status = "";
    public int counter = 1;

    // Equality is decided by ms and host only; unequal hashes rule it out at once
    public final boolean equals(Object obj) {
        int otherHash;
        int hashCode = hashCode();
        if (obj != null) {
            otherHash = obj.hashCode();
        } else {
            otherHash = 0;
        }
        // The default ping hashes as Objects.hash(0, "") = (31 + 0) * 31 + 0 = 961, so a null
        // argument, counted as hash 0, fails the first test; the instanceof check still guards
        // other types whose hash happens to match.
        return hashCode == otherHash && obj instanceof Ping && this.ms == ((Ping) obj).ms && Objects.equals(this.host, ((Ping) obj).host);
    }

    public final int hashCode() {
        return Objects.hash(this.ms, this.host);
    }

    public final String toString() {
        int ms = this.ms;
        String host = this.host;
        String status = this.status;
        int counter = this.counter;
        return "Ping(ms=" + ms + ", host=" + host + ", status=" + status + ", counter=" + counter + ")";
    }
}
