// Stand-in for the NetworkBench APM agent (not served): the trace record an instrumented class keeps in its _nbs_trace field.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
