/*
 * Base of each flow step; TransactionFlow calls execute when the step runs.
 */
package unnamed;

public abstract class FlowState
{
    protected abstract void execute(TransactionFlow flow);
}
