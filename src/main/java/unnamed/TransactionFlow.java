/*
 * Drives one billing transaction through a chain of FlowState steps. start picks the first step
 * from the transaction's saved state, and each step's callback calls setState to choose the next
 * one. setState only stores the step and hands a BreakPointCallback to BreakPoint.checkContinue.
 * That callback runs the step and, when the resulting step is a checkpoint, gives the transaction
 * to the completion listener once. BreakPointCallback reads and writes the package fields state,
 * transaction and completionListener directly.
 */
package unnamed;

import android.app.Activity;

import com.callalin.platform.store.billing.BreakPoint;
import com.callalin.platform.store.billing.Constants;
import com.callalin.platform.store.billing.Error;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.OrderRefreshTokenState;
import com.callalin.platform.store.billing.OrderVendorCheckState;
import com.callalin.platform.store.billing.OrderVendorPostConsumeState;
import com.callalin.platform.store.billing.OrderVendorPreConsumeState;
import com.callalin.platform.store.billing.OrderVendorPurchaseState;
import com.callalin.platform.store.billing.Transaction;

import junit.framework.Assert;

public class TransactionFlow {
	private static final String TAG = TransactionFlow.class.getName();
	/**
	 * Static counter shared by every flow, so ids follow construction order from 1111; the third
	 * flow created, for example, gets 1113.
	 */
	private static Integer nextFlowId = 1111;
	private Integer flowId;
	private Activity activity;

	FlowState state;
	Transaction transaction;
	/**
	 * Set by start and cleared by BreakPointCallback after its single call.
	 */
	TransactionCallback completionListener;

	public TransactionFlow(Transaction transaction)
    {
		this.transaction = transaction;
		flowId = allocateFlowId();
	}

	public void start(TransactionCallback completionListener)
    {
		Logger.d(TAG, "==================================");
		// A null transaction fails this assertion before the listener is stored.
		Assert.assertNotNull("Transaction shouldn't be null.", this.transaction);

		this.completionListener = completionListener;

		// Resumes according to the saved state: Initialized starts with the vendor check,
		// VendorPurchased with the server purchase, Consumed with OrderRefreshTokenState and
		// Verified with finish; any other state is an error.
		switch (this.transaction.getState()) {
		case Initialized:
			setState(new OrderVendorCheckState());
			break;

		case VendorPurchased:
			setState(new PurchaseState());
			break;

		case Consumed:
			setState(new OrderRefreshTokenState());
			break;
		case Verified:
			setState(new FinishState());
			break;

		default:
			Logger.e(TAG,
					"In process, transaction state not matched. state:"
							+ this.transaction.getState());
			this.transaction.setError(Error
					.fromErrorCode(Constants.ErrorCode.BillingInvalidTransactionStateError));
			setState(new FailedState());
			break;
		}
	}

	public void setState(FlowState state)
    {
		this.state = state;

		// The state is not run here; it runs when the BreakPointCallback is invoked, and that
		// callback also decides whether to notify the listener.
		BreakPoint.checkContinue(this.state.getClass().getSimpleName(),
				isCheckpointState(this.state), new BreakPointCallback(this,
						this));
	}

	void runCurrentState()
    {
		if (this.state != null) {
			Logger.d(
					TAG,
					"--------------------------------");
			Logger.d(
					TAG,
					"[Billing#" + this.getFlowId()
							+ "] "
							+ this.state.getClass().getSimpleName()
							+ " will process.");
			Logger.d(TAG,
					"[" + this.transaction + "]");
			this.state.execute(this);
		}
	}

	// True for the states at which the flow stops and its result is reported.
	boolean isCheckpointState(FlowState state)
	{
		// Only DeliveryState and IdleState return true; every other step, including FailedState,
		// is passed through.
		if (state == null) {
			return false;
		} else if (state instanceof OrderVendorCheckState) {
			return false;
		} else if (state instanceof IssueState) {
			return false;
		} else if (state instanceof OrderVendorPurchaseState) {
			return false;
		} else if (state instanceof PurchaseState) {
			return false;
		} else if (state instanceof OrderVendorPreConsumeState) {
			return false;
		} else if (state instanceof ConsumeState) {
			return false;
		} else if (state instanceof OrderVendorPostConsumeState) {
			return false;
		} else if (state instanceof OrderRefreshTokenState) {
			return false;
		} else if (state instanceof DeliveryState) {
			return true;
		} else if (state instanceof FinishState) {
			return false;
		} else if (state instanceof CancelState) {
			return false;
		} else if (state instanceof FailedState) {
			return false;
		} else if (state instanceof IdleState) {
			return true;
		}
		return false;
	}

	public Transaction getTransaction() {
		return this.transaction;
	}

	public Integer getFlowId() {
		return this.flowId;
	}

	private Integer allocateFlowId() {
		Integer id = nextFlowId;
		// Integer is immutable, so the counter is replaced with a new boxed value each time.
		nextFlowId = Integer.valueOf(nextFlowId.intValue() + 1);
		return id;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
