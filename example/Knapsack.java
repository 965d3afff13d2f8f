/*
 * Builds a 0/1 knapsack model and solves it with one seeded phase. Each item gets one Bool
 * decision; weighted sums give the total weight and value, weight must stay within capacity, and
 * value is maximized. The model is closed before solving, and the chosen item indices, totals and
 * solution status are printed.
 */
import ixtedex.*;

/** Chooses items of the greatest total value whose total weight fits in the knapsack. */
public class Knapsack {
  public static void main(String[] args) {
    long[] weights = {10, 60, 30, 40, 30, 20, 20, 2};
    long[] values = {1, 10, 15, 40, 60, 90, 100, 15};
    long capacity = 102;

    IxteDex dex = new IxteDex();
    LSModel model = dex.getModel();
    LSExpression[] items = new LSExpression[weights.length];
    LSExpression weight = model.createExpression(LSOperator.Sum);
    LSExpression value = model.createExpression(LSOperator.Sum);
    for (int i = 0; i < items.length; i++) {
      items[i] = model.createExpression(LSOperator.Bool);
      // Prod of a 0/1 decision and a constant adds the constant only when the item is chosen.
      weight.addOperand(model.createExpression(LSOperator.Prod, items[i], weights[i]));
      value.addOperand(model.createExpression(LSOperator.Prod, items[i], values[i]));
    }
    model.addConstraint(model.createExpression(LSOperator.Leq, weight, capacity));
    model.addObjective(value, LSObjectiveDirection.Maximize);
    // solve throws on an open model, as the solving tests check, so closing must come first.
    model.close();

    dex.getParam().setSeed(23);
    // Level 0 accepts no worsening move; with seed 23 the same setup in the solving tests reaches
    // weight 102 and value 280.
    dex.getParam().setAnnealingLevel(0);
    dex.createPhase().setIterationLimit(1000);
    dex.solve();

    StringBuilder chosen = new StringBuilder();
    for (int i = 0; i < items.length; i++)
      if (items[i].getValue() == 1) chosen.append(' ').append(i);
    System.out.println("Items:" + chosen);
    System.out.println("Weight: " + weight.getValue() + " / " + capacity);
    System.out.println("Value: " + value.getValue());
    System.out.println("Status: " + dex.getSolution().getStatus());
    // After delete, calls on this environment throw.
    dex.delete();
  }
}
