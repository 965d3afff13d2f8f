/*
 * Tests the solving side on small models. Two helpers build and close a knapsack and an
 * unconstrained sum of decisions; each test then adds phases and parameters before calling solve.
 * The tests cover default and set parameters, phase defaults, seeded searches reaching known
 * optima, repeated solves continuing from current values, stopping from another thread, verbosity
 * output, solution statuses, statistics across phases, and solve errors. Verbosity is set to 0
 * before every test, so only display turns output on.
 */
package ixtedex;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SolvingTest {
  private final IxteDex dex = new IxteDex();
  private final LSModel model = dex.getModel();
  private final LSParam param = dex.getParam();

  @Before
  public void quiet() {
    param.setVerbosity(0);
  }

  @After
  public void delete() {
    dex.delete();
  }

  /** Knapsack of capacity 102 whose best value is 280; returns {weight, value}. */
  private LSExpression[] knapsack() {
    long[] weights = {10, 60, 30, 40, 30, 20, 20, 2};
    long[] values = {1, 10, 15, 40, 60, 90, 100, 15};
    LSExpression weight = model.createExpression(LSOperator.Sum);
    LSExpression value = model.createExpression(LSOperator.Sum);
    for (int i = 0; i < weights.length; i++) {
      LSExpression x = model.createExpression(LSOperator.Bool);
      weight.addOperand(model.createExpression(LSOperator.Prod, x, weights[i]));
      value.addOperand(model.createExpression(LSOperator.Prod, x, values[i]));
    }
    // The optimum takes items 2, 4, 5, 6 and 7: weights 30 + 30 + 20 + 20 + 2 = 102 fill the
    // capacity exactly, and values 15 + 60 + 90 + 100 + 15 = 280.
    model.addConstraint(model.createExpression(LSOperator.Leq, weight, 102));
    model.addObjective(value, LSObjectiveDirection.Maximize);
    model.close();
    return new LSExpression[] {weight, value};
  }

  /** Maximizes the sum of n decisions, with no constraint. */
  private LSExpression sumOfDecisions(int n) {
    LSExpression sum = model.createExpression(LSOperator.Sum);
    // With no constraint the best is every decision at 1, a sum of n.
    for (int i = 0; i < n; i++) sum.addOperand(model.createExpression(LSOperator.Bool));
    model.addObjective(sum, LSObjectiveDirection.Maximize);
    model.close();
    return sum;
  }

  @Test
  public void parameters() {
    // Defaults: seed 0, one thread, annealing level 1, one second between displays.
    assertEquals(0, param.getSeed());
    assertEquals(1, param.getNbThreads());
    assertEquals(1, param.getAnnealingLevel());
    assertEquals(1, param.getTimeBetweenDisplays());
    model.addObjective(model.createConstant(1), LSObjectiveDirection.Minimize);
    model.addObjective(model.createConstant(2), LSObjectiveDirection.Maximize);
    // An unset bound sits at the extreme the objective moves toward: MIN_VALUE when minimizing,
    // MAX_VALUE when maximizing.
    assertEquals(Long.MIN_VALUE, param.getObjectiveBound(0));
    assertEquals(Long.MAX_VALUE, param.getObjectiveBound(1));
    param.setSeed(7);
    param.setNbThreads(4);
    param.setAnnealingLevel(5);
    param.setVerbosity(2);
    param.setTimeBetweenDisplays(3);
    param.setObjectiveBound(1, 10);
    param.setAdvancedParam("moves", 3);
    assertEquals(7, param.getSeed());
    assertEquals(4, param.getNbThreads());
    assertEquals(5, param.getAnnealingLevel());
    assertEquals(2, param.getVerbosity());
    assertEquals(3, param.getTimeBetweenDisplays());
    assertEquals(10, param.getObjectiveBound(1));
    assertEquals(3, param.getAdvancedParam("moves"));
    // The two-argument form returns its default only when the key is unset.
    assertEquals(3, param.getAdvancedParam("moves", 9));
    assertEquals(9, param.getAdvancedParam("other", 9));
    String text = param.toString();
    for (String part : new String[] {"7", "Threads: 4", "5", "Verbosity: 2", "3 s", "1: 10", "moves: 3"})
      assertTrue(text, text.contains(part));
  }

  @Test
  public void phases() {
    model.addObjective(model.createConstant(1), LSObjectiveDirection.Minimize);
    model.addObjective(model.createConstant(2), LSObjectiveDirection.Maximize);
    LSPhase first = dex.createPhase();
    dex.createPhase().setOptimizedObjective(0);
    assertEquals(2, dex.getNbPhases());
    // The first phase has maximal time and iteration limits and optimizes objective 1 here.
    assertEquals(Integer.MAX_VALUE, first.getTimeLimit());
    assertEquals(Long.MAX_VALUE, first.getIterationLimit());
    assertEquals(1, first.getOptimizedObjective());
    assertEquals(0, dex.getPhase(1).getOptimizedObjective());
    first.setTimeLimit(60);
    first.setIterationLimit(500);
    assertEquals(60, dex.getPhase(0).getTimeLimit());
    assertEquals(500, dex.getPhase(0).getIterationLimit());
    // toString gives the time limit, iteration limit and objective index in that order.
    assertTrue(first.toString(), first.toString().matches(".*60.*500.*1"));
    assertEquals(0, first.getStatistics().getNbIterations());
  }

  @Test
  public void solveFindsTheKnapsackOptimum() {
    LSExpression[] knapsack = knapsack();
    // Seed 23, no annealing and 1000 iterations reach the 280 optimum at full weight.
    param.setSeed(23);
    param.setAnnealingLevel(0);
    dex.createPhase().setIterationLimit(1000);
    dex.solve();
    assertEquals(LSState.Stopped, dex.getState());
    assertEquals(102, knapsack[0].getValue());
    assertEquals(280, knapsack[1].getValue());
  }

  @Test
  public void searchRules() {
    LSExpression sum = sumOfDecisions(6);
    LSPhase phase = dex.createPhase();
    phase.setIterationLimit(1000);
    // Bound 6 equals the best reachable sum, so the phase stops early once all six decisions are
    // 1.
    param.setObjectiveBound(0, 6);
    param.setAnnealingLevel(0);
    dex.solve();
    assertEquals(6, sum.getValue());
    long iterations = phase.getStatistics().getNbIterations();
    assertTrue(iterations < 1000);
    // The search starts from the current values: at the bound already, it makes no move.
    dex.solve();
    // The environment's statistics cover only the latest solve.
    assertEquals(0, dex.getStatistics().getNbIterations());
    // The same seed gives the same search.
    dex.getSolution().clear();
    dex.solve();
    assertEquals(iterations, dex.getStatistics().getNbIterations());
    // A worse move is accepted with probability annealing level / 100.
    param.setObjectiveBound(0, 7);
    param.setAnnealingLevel(100);
    dex.solve();
    assertEquals(0, dex.getStatistics().getNbRejectedMoves());
    param.setAnnealingLevel(0);
    // Back at level 0 the search regains sum 6 and rejects worsening moves.
    dex.solve();
    assertEquals(6, sum.getValue());
    assertTrue(dex.getStatistics().getNbRejectedMoves() > 0);
  }

  @Test(timeout = 10000)
  public void stopFromAnotherThread() throws Exception {
    LSExpression sum = sumOfDecisions(3);
    // No limits and an unset bound leave stop as the only way this phase ends.
    dex.createPhase();
    param.setAnnealingLevel(0);
    // A stop issued before solve does not carry over: the search still reaches Running, or the
    // wait below would time out.
    dex.stop();
    Thread search = new Thread(dex::solve);
    search.start();
    while (dex.getState() != LSState.Running) Thread.sleep(1);
    Thread.sleep(50);
    dex.stop();
    search.join();
    assertEquals(LSState.Stopped, dex.getState());
    assertEquals(3, sum.getValue());
    assertTrue(dex.getStatistics().getNbIterations() > 0);
  }

  @Test
  public void display() {
    sumOfDecisions(2);
    dex.createPhase().setIterationLimit(10);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      dex.solve();
      // Verbosity 0 prints nothing; at 1 the solve prints one line when phase 0 starts and one
      // when it ends.
      assertEquals("", printed.toString());
      param.setVerbosity(1);
      dex.solve();
    } finally {
      System.setOut(out);
    }
    String[] lines = printed.toString().split("\n");
    assertEquals(2, lines.length);
    assertTrue(lines[0], lines[0].matches("Phase 0 started: 0 s, 0 iterations, 0 violated, objectives: \\d"));
    assertTrue(lines[1], lines[1].matches("Phase 0 ended: \\d+ s, 10 iterations, 0 violated, objectives: \\d"));
  }

  @Test
  public void statusOfEachKind() {
    LSExpression x = model.createExpression(LSOperator.Bool);
    model.addConstraint(x);
    LSSolution solution = dex.getSolution();
    // The unset x violates the constraint x.
    assertEquals(LSSolutionStatus.Infeasible, solution.getStatus());
    x.setValue(1);
    // Feasible with no objective counts as Optimal.
    assertEquals(LSSolutionStatus.Optimal, solution.getStatus());
    model.addObjective(x, LSObjectiveDirection.Maximize);
    // With an objective, status stays Feasible until the value meets its bound.
    assertEquals(LSSolutionStatus.Feasible, solution.getStatus());
    param.setObjectiveBound(0, 1);
    assertEquals(LSSolutionStatus.Optimal, solution.getStatus());
    model.addConstraint(model.createExpression(LSOperator.Lt, 3, 2));
    // The constant false constraint 3 < 2 makes the model Inconsistent whatever the decisions.
    assertEquals(LSSolutionStatus.Inconsistent, solution.getStatus());
  }

  @Test
  public void statistics() {
    LSExpression[] knapsack = knapsack();
    LSPhase phase = dex.createPhase();
    phase.setIterationLimit(200);
    dex.solve();
    LSStatistics stats = dex.getStatistics();
    // Each of the 200 iterations makes one move, either accepted or rejected, so each percentage
    // is its count divided by 2.
    assertEquals(200, stats.getNbIterations());
    assertEquals(200, stats.getNbMoves());
    assertEquals(200, stats.getNbAcceptedMoves() + stats.getNbRejectedMoves());
    assertTrue(stats.getNbImprovingMoves() > 0 && stats.getNbInfeasibleMoves() > 0);
    assertEquals(stats.getNbAcceptedMoves() / 2.0, stats.getPercentAcceptedMoves(), 1e-9);
    assertEquals(stats.getNbRejectedMoves() / 2.0, stats.getPercentRejectedMoves(), 1e-9);
    assertEquals(stats.getNbImprovingMoves() / 2.0, stats.getPercentImprovingMoves(), 1e-9);
    assertEquals(stats.getNbInfeasibleMoves() / 2.0, stats.getPercentInfeasibleMoves(), 1e-9);
    assertEquals(0, stats.getRunningTime());
    assertEquals(stats.toString(), phase.getStatistics().toString());
    assertTrue(stats.toString(), stats.toString().contains("Iterations: 200"));
    assertTrue(stats.getInfo(), stats.getInfo().startsWith("0 s, 200 iterations"));
    // The info line ends with the current objective value.
    assertTrue(dex.getInfo(), dex.getInfo().endsWith("objectives: " + knapsack[1].getValue()));
    dex.createPhase().setIterationLimit(50);
    dex.solve();
    // The second solve runs both phases, so the earlier statistics object now shows 200 + 50,
    // while phase 0 keeps its own 200.
    assertEquals(250, stats.getNbIterations());
    assertEquals(200, phase.getStatistics().getNbIterations());
  }

  @Test
  public void solvingErrors() {
    // solve checks that the model is closed first, then that a phase exists.
    LSException e = assertThrows(LSException.class, dex::solve);
    assertTrue(e.getMessage(), e.getMessage().contains("closed"));
    model.close();
    e = assertThrows(LSException.class, dex::solve);
    assertTrue(e.getMessage(), e.getMessage().contains("phase"));
    assertThrows(LSException.class, () -> param.getAdvancedParam("unknown"));
    // With no objective, bound access and choosing objective 0 for a phase throw.
    assertThrows(LSException.class, () -> param.setObjectiveBound(0, 1));
    assertThrows(LSException.class, () -> param.getObjectiveBound(0));
    assertThrows(LSException.class, () -> dex.createPhase().setOptimizedObjective(0));
  }
}
