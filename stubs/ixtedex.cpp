// Stand-in for the native IxteDex solver library (libixtedex), which can't be had here. It is not
// the real engine: it holds the model, computes expression values and runs a plain local search
// over the Bool decisions on the calling thread, behind the JNI entry points that
// ixtedex.localsolvernativejavaJNI declares. The pom builds it into target/native/libixtedex.so.
#include "ixtedex_localsolvernativejavaJNI.h"

#include <atomic>
#include <chrono>
#include <climits>
#include <cmath>
#include <cstdio>
#include <cstdlib>
#include <cstring>
#include <fstream>
#include <map>
#include <memory>
#include <random>
#include <set>
#include <string>
#include <vector>

// A native exception record: what ixtedex.LSException wraps.
struct Exc {
  std::string file;
  int line;
  std::string function, explanation;
};
#define FAIL(what) throw Exc{__FILE__, __LINE__, "", what}

enum Operator { Abs, And, Bool, Const, Dist, Div, Eq, Geq, Gt, If, Leq, Lt, Max, Min, Mod, Neq,
                Not, Or, Prod, Sqrt, Sum, Xor, Array, At, Scalar, NbOperators };
static const char* operatorNames[] = {"Abs", "And", "Bool", "Const", "Dist", "Div", "Eq", "Geq",
    "Gt", "If", "Leq", "Lt", "Max", "Min", "Mod", "Neq", "Not", "Or", "Prod", "Sqrt", "Sum", "Xor",
    "Array", "At", "Scalar"};
// How many operands each operator needs to have a value.
static const size_t neededOperands[] = {1, 0, 0, 0, 2, 2, 2, 2, 2, 3, 2, 2, 1, 1, 2, 2, 1, 0, 0, 1,
    0, 0, 0, 2, 2};
enum State { Modeling, Running, Paused, Stopped };
static const char* stateNames[] = {"Modeling", "Running", "Paused", "Stopped"};
enum Direction { Minimize, Maximize };
enum Status { Inconsistent, Infeasible, Feasible, Optimal };

struct Solver;

struct Expr {
  Solver* solver;
  int index, op;
  long long value;  // a Const's value, or a Bool's value in the current solution
  std::vector<Expr*> operands;
  std::string name;
};

struct Model {
  Solver* solver;
  std::vector<std::unique_ptr<Expr>> exprs;
  std::vector<Expr*> decisions, constraints, objectives;
  std::vector<int> directions;
  std::map<std::string, Expr*> names;
  bool closed = false;
};

// One iteration is one move, so moves also count the iterations.
struct Statistics {
  Solver* solver;
  int runningTime = 0;
  long long moves = 0, accepted = 0, improving = 0, rejected = 0, infeasible = 0;
};

struct Phase {
  Solver* solver;
  int timeLimit = INT_MAX;
  long long iterationLimit = LLONG_MAX;
  int objective = -1;  // -1: the model's last objective
  Statistics stats{solver};
};

struct Param {
  Solver* solver;
  int seed = 0, nbThreads = 1, annealingLevel = 1, verbosity = 1, timeBetweenDisplays = 1;
  std::map<int, long long> bounds;
  std::map<std::string, int> advanced;
};

struct Solution {
  Solver* solver;
};

struct Solver {
  Model model{this};
  Param param{this};
  Solution solution{this};
  Statistics stats{this};
  std::vector<std::unique_ptr<Phase>> phases;
  std::atomic<int> state{Modeling};
  std::atomic<bool> stopRequested{false};
};

template <class T> static T& item(std::vector<T>& v, long long i, const char* what) {
  if (i < 0 || (size_t)i >= v.size())
    FAIL(std::string(what) + " index " + std::to_string(i) + " is out of range");
  return v[i];
}

static void checkOpen(Model& m) {
  if (m.closed) FAIL("The model is closed");
}

static std::string nameOf(Expr* e) {
  return e->name.empty() ? "e" + std::to_string(e->index) : e->name;
}

// ---- Modeling ----

static Expr* create(Model& m, int op, std::vector<Expr*> operands) {
  checkOpen(m);
  if (op < 0 || op >= NbOperators) FAIL("Unknown operator " + std::to_string(op));
  m.exprs.emplace_back(new Expr{m.solver, (int)m.exprs.size(), op, 0, operands, ""});
  Expr* e = m.exprs.back().get();
  if (op == Bool) m.decisions.push_back(e);
  return e;
}

static Expr* constant(Model& m, long long value) {
  Expr* e = create(m, Const, {});
  e->value = value;
  return e;
}

static void setName(Model& m, Expr* e, const std::string& name) {
  auto used = m.names.find(name);
  if (used != m.names.end() && used->second != e) FAIL("The name " + name + " is already used");
  m.names.erase(e->name);
  e->name = name;
  if (!name.empty()) m.names[name] = e;
}

static bool contains(const std::vector<Expr*>& v, Expr* e) {
  for (Expr* x : v)
    if (x == e) return true;
  return false;
}

static std::string describe(Expr* e) {
  std::string s = nameOf(e) + " = " + operatorNames[e->op] + "(";
  if (e->op == Const) s += std::to_string(e->value);
  for (size_t i = 0; i < e->operands.size(); i++) s += (i ? ", " : "") + nameOf(e->operands[i]);
  return s + ")";
}

static std::string modelText(Model& m) {
  std::string s;
  for (auto& e : m.exprs) s += describe(e.get()) + "\n";
  for (Expr* c : m.constraints) s += "constraint " + nameOf(c) + "\n";
  for (size_t i = 0; i < m.objectives.size(); i++)
    s += (m.directions[i] == Minimize ? "minimize " : "maximize ") + nameOf(m.objectives[i]) + "\n";
  return s;
}

// ---- Values ----

enum Kind { Undefined, Number, IsArray };
struct Value {
  int kind = Undefined;
  long long number = 0;
  Expr* array = nullptr;
};

static Value number(long long v) { return {Number, v}; }

// Computes values from the decisions' current values, each expression once per pass.
struct Eval {
  std::vector<char> state;  // 0 not yet, 1 in progress (a cycle gives undefined), 2 done
  std::vector<Value> values;
  explicit Eval(Model& m) : state(m.exprs.size()), values(m.exprs.size()) {}

  Value operator()(Expr* e) {
    if (state[e->index] == 1) return {};
    if (state[e->index] == 2) return values[e->index];
    state[e->index] = 1;
    Value v = compute(e);
    state[e->index] = 2;
    return values[e->index] = v;
  }

  Value compute(Expr* e) {
    const std::vector<Expr*>& o = e->operands;
    if (o.size() < neededOperands[e->op]) return {};
    switch (e->op) {
      case Bool:
      case Const: return number(e->value);
      case Array: return {IsArray, 0, e};
      case If: {
        Value c = (*this)(o[0]);
        return c.kind != Number ? Value() : (*this)(o[c.number ? 1 : 2]);
      }
      case At: {
        Value a = (*this)(o[0]), i = (*this)(o[1]);
        if (a.kind != IsArray || i.kind != Number || i.number < 0 ||
            i.number >= (long long)a.array->operands.size())
          return {};
        return (*this)(a.array->operands[i.number]);
      }
      case Scalar: {
        Value a = (*this)(o[0]), b = (*this)(o[1]);
        if (a.kind != IsArray || b.kind != IsArray ||
            a.array->operands.size() != b.array->operands.size())
          return {};
        long long sum = 0;
        for (size_t i = 0; i < a.array->operands.size(); i++) {
          Value x = (*this)(a.array->operands[i]), y = (*this)(b.array->operands[i]);
          if (x.kind != Number || y.kind != Number) return {};
          sum += x.number * y.number;
        }
        return number(sum);
      }
    }
    std::vector<long long> x;
    for (Expr* operand : o) {
      Value v = (*this)(operand);
      if (v.kind != Number) return {};
      x.push_back(v.number);
    }
    long long a = x.empty() ? 0 : x[0], b = x.size() < 2 ? 0 : x[1], r;
    switch (e->op) {
      case Abs: return number(a < 0 ? -a : a);
      case Dist: return number(a > b ? a - b : b - a);
      case Div:
      case Mod:
        if (b == 0 || (a == LLONG_MIN && b == -1)) return {};
        return number(e->op == Div ? a / b : a % b);
      case Sqrt:
        if (a < 0) return {};
        r = (long long)std::sqrt((double)a);
        while (r > 0 && r > a / r) r--;
        while (r + 1 <= a / (r + 1)) r++;
        return number(r);
      case Eq: return number(a == b);
      case Neq: return number(a != b);
      case Geq: return number(a >= b);
      case Gt: return number(a > b);
      case Leq: return number(a <= b);
      case Lt: return number(a < b);
      case Not: return number(a == 0);
    }
    r = e->op == Prod || e->op == And;
    if (e->op == Min || e->op == Max) r = a;
    for (long long v : x) {
      switch (e->op) {
        case Sum: r += v; break;
        case Prod: r *= v; break;
        case Min: r = v < r ? v : r; break;
        case Max: r = v > r ? v : r; break;
        case And: r = r && v; break;
        case Or: r = r || v; break;
        case Xor: r ^= v != 0; break;
      }
    }
    return number(r);
  }
};

static std::string text(const Value& v) {
  return v.kind == Number ? std::to_string(v.number) : v.kind == IsArray ? "array" : "undefined";
}

static long long valueOf(Expr* e) {
  Value v = Eval(e->solver->model)(e);
  if (v.kind != Number) FAIL("The value of " + nameOf(e) + " is undefined");
  return v.number;
}

static void setValue(Expr* e, long long value) {
  if (e->op != Bool) FAIL(nameOf(e) + " is not a decision");
  if (value != 0 && value != 1) FAIL("A decision takes the value 0 or 1");
  e->value = value;
}

static bool holds(const Value& v) { return v.kind == Number && v.number != 0; }

static std::string objectiveValues(Model& m) {
  Eval eval(m);
  std::string s = ", objectives:";
  for (Expr* o : m.objectives) s += " " + text(eval(o));
  return s;
}

// ---- Search ----

static int optimizedObjective(Phase& ph) {
  return ph.objective < 0 ? (int)ph.solver->model.objectives.size() - 1 : ph.objective;
}

static long long bound(Solver& s, long long i) {
  item(s.model.objectives, i, "Objective");
  auto b = s.param.bounds.find(i);
  if (b != s.param.bounds.end()) return b->second;
  return s.model.directions[i] == Minimize ? LLONG_MIN : LLONG_MAX;
}

// Violated constraints (an undefined objective counts as one more) and objectives 0 to k.
struct Score {
  long long violated = 0;
  std::vector<long long> objectives;
};

static Score score(Solver& s, int k) {
  Model& m = s.model;
  Eval eval(m);
  Score r;
  for (Expr* c : m.constraints) r.violated += !holds(eval(c));
  for (int i = 0; i <= k; i++) {
    Value v = eval(m.objectives[i]);
    r.violated += v.kind != Number;
    r.objectives.push_back(v.number);
  }
  return r;
}

static bool better(Model& m, const Score& a, const Score& b) {
  if (a.violated != b.violated) return a.violated < b.violated;
  for (size_t i = 0; i < a.objectives.size(); i++)
    if (a.objectives[i] != b.objectives[i])
      return m.directions[i] == Minimize ? a.objectives[i] < b.objectives[i]
                                         : a.objectives[i] > b.objectives[i];
  return false;
}

static bool reached(Solver& s, const Score& sc) {
  if (sc.violated) return false;
  for (size_t i = 0; i < sc.objectives.size(); i++) {
    long long b = bound(s, i);
    if (s.model.directions[i] == Minimize ? sc.objectives[i] > b : sc.objectives[i] < b)
      return false;
  }
  return true;
}

static bool dependsOnDecision(Expr* e, std::set<Expr*>& seen) {
  if (!seen.insert(e).second) return false;
  if (e->op == Bool) return true;
  for (Expr* o : e->operands)
    if (dependsOnDecision(o, seen)) return true;
  return false;
}

static int status(Solver& s) {
  Model& m = s.model;
  Eval eval(m);
  bool violated = false;
  for (Expr* c : m.constraints) {
    if (holds(eval(c))) continue;
    std::set<Expr*> seen;
    if (!dependsOnDecision(c, seen)) return Inconsistent;
    violated = true;
  }
  if (violated) return Infeasible;
  return reached(s, score(s, (int)m.objectives.size() - 1)) ? Optimal : Feasible;
}

using Clock = std::chrono::steady_clock;

static double since(Clock::time_point t) {
  return std::chrono::duration<double>(Clock::now() - t).count();
}

// Prints a line through Java's System.out, so that it keeps its place among the program's own.
static void print(JNIEnv* env, const std::string& line) {
  env->PushLocalFrame(8);
  jclass system = env->FindClass("java/lang/System");
  jobject out = env->GetStaticObjectField(system,
      env->GetStaticFieldID(system, "out", "Ljava/io/PrintStream;"));
  env->CallVoidMethod(out, env->GetMethodID(env->GetObjectClass(out), "println",
      "(Ljava/lang/String;)V"), env->NewStringUTF(line.c_str()));
  env->PopLocalFrame(nullptr);
}

static void solve(JNIEnv* env, Solver& s) {
  Model& m = s.model;
  if (!m.closed) FAIL("The model must be closed before solving");
  if (s.phases.empty()) FAIL("No phase to run: create one first");
  s.stats = Statistics{&s};
  for (auto& phase : s.phases) phase->stats = Statistics{&s};
  std::mt19937_64 random(s.param.seed);
  s.stopRequested = false;
  s.state = Running;
  Clock::time_point start = Clock::now();
  for (size_t p = 0; p < s.phases.size(); p++) {
    Phase& ph = *s.phases[p];
    int k = optimizedObjective(ph);
    Clock::time_point phaseStart = Clock::now();
    double nextDisplay = s.param.timeBetweenDisplays;
    Score current = score(s, k);
    auto show = [&](const char* what) {
      if (s.param.verbosity > 0)
        print(env, "Phase " + std::to_string(p) + what + std::to_string((long long)since(start)) +
            " s, " + std::to_string(ph.stats.moves) + " iterations, " +
            std::to_string(current.violated) + " violated" + objectiveValues(m));
    };
    auto count = [&](long long Statistics::*field) {
      ph.stats.*field += 1;
      s.stats.*field += 1;
    };
    show(" started: ");
    while (since(phaseStart) < ph.timeLimit && ph.stats.moves < ph.iterationLimit &&
           !s.stopRequested && !m.decisions.empty() && !reached(s, current)) {
      Expr* d = m.decisions[random() % m.decisions.size()];
      d->value ^= 1;
      Score next = score(s, k);
      count(&Statistics::moves);
      if (next.violated) count(&Statistics::infeasible);
      if (!better(m, current, next) || (long long)(random() % 100) < s.param.annealingLevel) {
        if (better(m, next, current)) count(&Statistics::improving);
        count(&Statistics::accepted);
        current = next;
      } else {
        d->value ^= 1;
        count(&Statistics::rejected);
      }
      if (since(phaseStart) >= nextDisplay) {
        show(": ");
        nextDisplay += s.param.timeBetweenDisplays;
      }
    }
    ph.stats.runningTime = (int)since(phaseStart);
    show(" ended: ");
  }
  s.stats.runningTime = (int)since(start);
  s.state = Stopped;
}

static double percent(const Statistics& s, long long n) {
  return s.moves ? 100.0 * n / s.moves : 0;
}

static std::string statsInfo(const Statistics& s) {
  char b[256];
  snprintf(b, sizeof b, "%d s, %lld iterations, %lld moves: %.2f%% accepted, %.2f%% improving, "
      "%.2f%% rejected, %.2f%% infeasible", s.runningTime, s.moves, s.moves,
      percent(s, s.accepted), percent(s, s.improving), percent(s, s.rejected),
      percent(s, s.infeasible));
  return b;
}

static std::string statsText(const Statistics& s) {
  char b[512];
  snprintf(b, sizeof b, "Running time: %d s\nIterations: %lld\nMoves: %lld\n"
      "Accepted moves: %lld (%.2f%%)\nImproving moves: %lld (%.2f%%)\n"
      "Rejected moves: %lld (%.2f%%)\nInfeasible moves: %lld (%.2f%%)\n", s.runningTime,
      s.moves, s.moves, s.accepted, percent(s, s.accepted), s.improving,
      percent(s, s.improving), s.rejected, percent(s, s.rejected), s.infeasible,
      percent(s, s.infeasible));
  return b;
}

static std::string paramText(Solver& s) {
  Param& p = s.param;
  std::string t = "Seed: " + std::to_string(p.seed) + "\nThreads: " +
      std::to_string(p.nbThreads) + "\nAnnealing level: " + std::to_string(p.annealingLevel) +
      "\nVerbosity: " + std::to_string(p.verbosity) + "\nTime between displays: " +
      std::to_string(p.timeBetweenDisplays) + " s\n";
  for (size_t i = 0; i < s.model.objectives.size(); i++)
    t += "Objective bound " + std::to_string(i) + ": " + std::to_string(bound(s, i)) + "\n";
  for (auto& a : p.advanced) t += "Advanced parameter " + a.first + ": " +
      std::to_string(a.second) + "\n";
  return t;
}

// ---- Version ----

static const int majorVersion = 1, minorVersion = 0;
static const int versionCode = majorVersion * 100 + minorVersion;

static int buildDate() {
  static const char months[] = "JanFebMarAprMayJunJulAugSepOctNovDec";
  const char* date = __DATE__;  // "Mmm dd yyyy"
  int month = (int)(strstr(months, std::string(date, 3).c_str()) - months) / 3 + 1;
  return atoi(date + 7) * 10000 + month * 100 + atoi(date + 4);
}

static std::string version() {
  return std::to_string(majorVersion) + "." + std::to_string(minorVersion);
}

static const char* copyright = "Copyright (c) the IxteDex developers";

// ---- JNI ----

static std::string str(JNIEnv* env, jstring s) {
  if (!s) return "";
  const char* c = env->GetStringUTFChars(s, nullptr);
  std::string r(c);
  env->ReleaseStringUTFChars(s, c);
  return r;
}

static jstring J(JNIEnv* env, const std::string& s) { return env->NewStringUTF(s.c_str()); }

static void throwJava(JNIEnv* env, Exc* e) {
  jclass c = env->FindClass("ixtedex/LSException");
  jmethodID init = env->GetMethodID(c, "<init>", "(Lixtedex/IxteDex;J)V");
  env->Throw((jthrowable)env->NewObject(c, init, nullptr, (jlong)e));
}

// Runs an entry point's body; a C++ exception becomes an ixtedex.LSException in Java.
template <class F> static auto guard(JNIEnv* env, const char* function, F f) -> decltype(f()) {
  try {
    return f();
  } catch (Exc& e) {
    if (e.function.empty()) e.function = function + strlen("Java_ixtedex_localsolvernativejavaJNI_");
    throwJava(env, new Exc(e));
  } catch (std::exception& e) {
    throwJava(env, new Exc{__FILE__, __LINE__, function, e.what()});
  }
  return decltype(f())();
}

static Solver* S(jlong p) { return reinterpret_cast<Solver*>(p); }
static Model* M(jlong p) { return reinterpret_cast<Model*>(p); }
static Param* P(jlong p) { return reinterpret_cast<Param*>(p); }
static Phase* Ph(jlong p) { return reinterpret_cast<Phase*>(p); }
static Solution* So(jlong p) { return reinterpret_cast<Solution*>(p); }
static Statistics* St(jlong p) { return reinterpret_cast<Statistics*>(p); }
static Exc* X(jlong p) { return reinterpret_cast<Exc*>(p); }
static Expr* E(jlong p) {
  if (!p) FAIL("The expression is null");
  return reinterpret_cast<Expr*>(p);
}

#define JNI(type, name) extern "C" JNIEXPORT type JNICALL Java_ixtedex_localsolvernativejavaJNI_##name
#define CALL(...) return guard(env, __func__, [&] { __VA_ARGS__; })
#define SELF JNIEnv* env, jclass, jlong self, jobject
#define EXC JNIEnv* env, jclass, jlong self, jthrowable
#define EXPR(name) jlong name, jobject
#define CREATE(...) CALL(Model& m = *M(self); return (jlong)create(m, op, {__VA_ARGS__}))

JNI(void, delete_1IxteDex)(JNIEnv* env, jclass, jlong self) { CALL(delete S(self)); }
JNI(jlong, new_1IxteDex)(JNIEnv* env, jclass) { CALL(return (jlong) new Solver); }
JNI(jint, IxteDex_1getState)(SELF) { CALL(return S(self)->state.load()); }
JNI(jlong, IxteDex_1getModel)(SELF) { CALL(return (jlong)&S(self)->model); }
JNI(jlong, IxteDex_1getParam)(SELF) { CALL(return (jlong)&S(self)->param); }
JNI(void, IxteDex_1solve)(SELF) { CALL(solve(env, *S(self))); }
JNI(void, IxteDex_1stop)(SELF) {
  CALL(if (S(self)->state == Running) S(self)->stopRequested = true);
}
JNI(jlong, IxteDex_1createPhase)(SELF) {
  CALL(Solver* s = S(self); s->phases.emplace_back(new Phase{s});
       return (jlong)s->phases.back().get());
}
JNI(jlong, IxteDex_1getPhase)(SELF, jint i) {
  CALL(return (jlong)item(S(self)->phases, i, "Phase").get());
}
JNI(jint, IxteDex_1getNbPhases)(SELF) { CALL(return (jint)S(self)->phases.size()); }
JNI(jlong, IxteDex_1getSolution)(SELF) { CALL(return (jlong)&S(self)->solution); }
JNI(jlong, IxteDex_1getStatistics)(SELF) { CALL(return (jlong)&S(self)->stats); }
JNI(jstring, IxteDex_1toString)(SELF) {
  CALL(Model& m = S(self)->model;
       return J(env, std::string("IxteDex (") + stateNames[S(self)->state] + "): " +
           std::to_string(m.exprs.size()) + " expressions, " +
           std::to_string(m.decisions.size()) + " decisions, " +
           std::to_string(m.constraints.size()) + " constraints, " +
           std::to_string(m.objectives.size()) + " objectives"));
}
JNI(jstring, IxteDex_1getInfo)(SELF) {
  CALL(return J(env, statsInfo(S(self)->stats) + objectiveValues(S(self)->model)));
}

JNI(jlong, new_1LSException)(JNIEnv* env, jclass, jstring file, jint line, jstring function,
    jstring explanation) {
  CALL(return (jlong) new Exc{str(env, file), line, str(env, function), str(env, explanation)});
}
JNI(jstring, LSException_1getFileName)(EXC) { CALL(return J(env, X(self)->file)); }
JNI(jint, LSException_1getLineNumber)(EXC) { CALL(return X(self)->line); }
JNI(jstring, LSException_1getFunctionName)(EXC) { CALL(return J(env, X(self)->function)); }
JNI(jstring, LSException_1getExplanation)(EXC) { CALL(return J(env, X(self)->explanation)); }
JNI(jstring, LSException_1getMessage)(EXC) { CALL(return J(env, X(self)->explanation)); }
JNI(jstring, LSException_1what)(EXC) { CALL(return J(env, X(self)->explanation)); }
JNI(jstring, LSException_1toString)(EXC) {
  CALL(Exc* x = X(self); return J(env, x->explanation + " (function " + x->function + ", file " +
       x->file + ", line " + std::to_string(x->line) + ")"));
}

JNI(jlong, LSExpression_1getIxteDex)(SELF) { CALL(return (jlong)E(self)->solver); }
JNI(jlong, LSExpression_1getModel)(SELF) { CALL(return (jlong)&E(self)->solver->model); }
JNI(jint, LSExpression_1getOperator)(SELF) { CALL(return E(self)->op); }
JNI(jint, LSExpression_1getIndex)(SELF) { CALL(return E(self)->index); }
JNI(jboolean, LSExpression_1isConstant)(SELF) { CALL(return E(self)->op == Const); }
JNI(jboolean, LSExpression_1isDecision)(SELF) { CALL(return E(self)->op == Bool); }
JNI(jboolean, LSExpression_1isConstraint)(SELF) {
  CALL(return contains(E(self)->solver->model.constraints, E(self)));
}
JNI(jboolean, LSExpression_1isObjective)(SELF) {
  CALL(return contains(E(self)->solver->model.objectives, E(self)));
}
JNI(void, LSExpression_1addOperand_1_1SWIG_10)(SELF, EXPR(x)) {
  CALL(checkOpen(E(self)->solver->model); E(self)->operands.push_back(E(x)));
}
JNI(void, LSExpression_1addOperand_1_1SWIG_11)(SELF, jlong x) {
  CALL(E(self)->operands.push_back(constant(E(self)->solver->model, x)));
}
JNI(jlong, LSExpression_1getOperand)(SELF, jint i) {
  CALL(return (jlong)item(E(self)->operands, i, "Operand"));
}
JNI(void, LSExpression_1setOperand_1_1SWIG_10)(SELF, jint i, EXPR(x)) {
  CALL(checkOpen(E(self)->solver->model); item(E(self)->operands, i, "Operand") = E(x));
}
JNI(void, LSExpression_1setOperand_1_1SWIG_11)(SELF, jint i, jlong x) {
  CALL(Expr* e = E(self); item(e->operands, i, "Operand");
       e->operands[i] = constant(e->solver->model, x));
}
JNI(jint, LSExpression_1getNbOperands)(SELF) { CALL(return (jint)E(self)->operands.size()); }
JNI(void, LSExpression_1setValue)(SELF, jlong v) { CALL(setValue(E(self), v)); }
JNI(jlong, LSExpression_1getValue)(SELF) { CALL(return valueOf(E(self))); }
JNI(void, LSExpression_1setName)(SELF, jstring name) {
  CALL(setName(E(self)->solver->model, E(self), str(env, name)));
}
JNI(jboolean, LSExpression_1isNamed)(SELF) { CALL(return !E(self)->name.empty()); }
JNI(jstring, LSExpression_1getName)(SELF) { CALL(return J(env, E(self)->name)); }
JNI(jstring, LSExpression_1toString)(SELF) { CALL(return J(env, nameOf(E(self)))); }
JNI(jstring, LSExpression_1getInfo)(SELF) {
  CALL(Expr* e = E(self);
       return J(env, describe(e) + " value " + text(Eval(e->solver->model)(e))));
}

JNI(jlong, LSModel_1getIxteDex)(SELF) { CALL(return (jlong)M(self)->solver); }
JNI(jlong, LSModel_1createConstant)(SELF, jlong v) { CALL(return (jlong)constant(*M(self), v)); }
JNI(jlong, LSModel_1createExpression_1_1SWIG_10)(SELF, jint op) { CREATE(); }
JNI(jlong, LSModel_1createExpression_1_1SWIG_11)(SELF, jint op, EXPR(a)) { CREATE(E(a)); }
JNI(jlong, LSModel_1createExpression_1_1SWIG_12)(SELF, jint op, EXPR(a), EXPR(b)) {
  CREATE(E(a), E(b));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_13)(SELF, jint op, EXPR(a), EXPR(b), EXPR(c)) {
  CREATE(E(a), E(b), E(c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_14)(SELF, jint op, jlong a) {
  CREATE(constant(m, a));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_15)(SELF, jint op, jlong a, jlong b) {
  CREATE(constant(m, a), constant(m, b));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_16)(SELF, jint op, jlong a, EXPR(b)) {
  CREATE(constant(m, a), E(b));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_17)(SELF, jint op, EXPR(a), jlong b) {
  CREATE(E(a), constant(m, b));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_18)(SELF, jint op, jlong a, jlong b, jlong c) {
  CREATE(constant(m, a), constant(m, b), constant(m, c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_19)(SELF, jint op, jlong a, jlong b, EXPR(c)) {
  CREATE(constant(m, a), constant(m, b), E(c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_110)(SELF, jint op, jlong a, EXPR(b), jlong c) {
  CREATE(constant(m, a), E(b), constant(m, c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_111)(SELF, jint op, jlong a, EXPR(b), EXPR(c)) {
  CREATE(constant(m, a), E(b), E(c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_112)(SELF, jint op, EXPR(a), jlong b, jlong c) {
  CREATE(E(a), constant(m, b), constant(m, c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_113)(SELF, jint op, EXPR(a), jlong b, EXPR(c)) {
  CREATE(E(a), constant(m, b), E(c));
}
JNI(jlong, LSModel_1createExpression_1_1SWIG_114)(SELF, jint op, EXPR(a), EXPR(b), jlong c) {
  CREATE(E(a), E(b), constant(m, c));
}
JNI(jint, LSModel_1getNbExpressions)(SELF) { CALL(return (jint)M(self)->exprs.size()); }
JNI(jlong, LSModel_1getExpression_1_1SWIG_10)(SELF, jint i) {
  CALL(return (jlong)item(M(self)->exprs, i, "Expression").get());
}
JNI(jlong, LSModel_1getExpression_1_1SWIG_11)(SELF, jstring name) {
  CALL(auto found = M(self)->names.find(str(env, name));
       return found == M(self)->names.end() ? 0 : (jlong)found->second);
}
JNI(jint, LSModel_1getNbDecisions)(SELF) { CALL(return (jint)M(self)->decisions.size()); }
JNI(jlong, LSModel_1getDecision)(SELF, jint i) {
  CALL(return (jlong)item(M(self)->decisions, i, "Decision"));
}
JNI(void, LSModel_1addConstraint)(SELF, EXPR(c)) {
  CALL(checkOpen(*M(self)); M(self)->constraints.push_back(E(c)));
}
JNI(jint, LSModel_1getNbConstraints)(SELF) { CALL(return (jint)M(self)->constraints.size()); }
JNI(jlong, LSModel_1getConstraint)(SELF, jint i) {
  CALL(return (jlong)item(M(self)->constraints, i, "Constraint"));
}
JNI(void, LSModel_1addObjective)(SELF, EXPR(o), jint direction) {
  CALL(Model& m = *M(self); checkOpen(m); m.objectives.push_back(E(o));
       m.directions.push_back(direction));
}
JNI(jint, LSModel_1getNbObjectives)(SELF) { CALL(return (jint)M(self)->objectives.size()); }
JNI(jlong, LSModel_1getObjective)(SELF, jint i) {
  CALL(return (jlong)item(M(self)->objectives, i, "Objective"));
}
JNI(jint, LSModel_1getObjectiveDirection)(SELF, jint i) {
  CALL(return item(M(self)->directions, i, "Objective"));
}
JNI(jint, LSModel_1getNbOperands)(SELF) {
  CALL(size_t n = 0; for (auto& e : M(self)->exprs) n += e->operands.size(); return (jint)n);
}
JNI(void, LSModel_1close)(SELF) { CALL(M(self)->closed = true; M(self)->solver->state = Stopped); }
JNI(void, LSModel_1open)(SELF) { CALL(M(self)->closed = false; M(self)->solver->state = Modeling); }
JNI(jboolean, LSModel_1isClosed)(SELF) { CALL(return M(self)->closed); }
JNI(void, LSModel_1write)(SELF, jstring path) {
  CALL(std::string file = str(env, path); std::ofstream out(file); out << modelText(*M(self));
       out.close(); if (!out) FAIL("Cannot write the model to " + file));
}
JNI(jstring, LSModel_1toString)(SELF) { CALL(return J(env, modelText(*M(self)))); }

JNI(jlong, LSParam_1getIxteDex)(SELF) { CALL(return (jlong)P(self)->solver); }
JNI(void, LSParam_1setSeed)(SELF, jint v) { CALL(P(self)->seed = v); }
JNI(jint, LSParam_1getSeed)(SELF) { CALL(return P(self)->seed); }
JNI(void, LSParam_1setNbThreads)(SELF, jint v) { CALL(P(self)->nbThreads = v); }
JNI(jint, LSParam_1getNbThreads)(SELF) { CALL(return P(self)->nbThreads); }
JNI(void, LSParam_1setAnnealingLevel)(SELF, jint v) { CALL(P(self)->annealingLevel = v); }
JNI(jint, LSParam_1getAnnealingLevel)(SELF) { CALL(return P(self)->annealingLevel); }
JNI(void, LSParam_1setVerbosity)(SELF, jint v) { CALL(P(self)->verbosity = v); }
JNI(jint, LSParam_1getVerbosity)(SELF) { CALL(return P(self)->verbosity); }
JNI(void, LSParam_1setObjectiveBound)(SELF, jint i, jlong v) {
  CALL(bound(*P(self)->solver, i); P(self)->bounds[i] = v);
}
JNI(jlong, LSParam_1getObjectiveBound)(SELF, jint i) { CALL(return bound(*P(self)->solver, i)); }
JNI(void, LSParam_1setTimeBetweenDisplays)(SELF, jint v) { CALL(P(self)->timeBetweenDisplays = v); }
JNI(jint, LSParam_1getTimeBetweenDisplays)(SELF) { CALL(return P(self)->timeBetweenDisplays); }
JNI(void, LSParam_1setAdvancedParam)(SELF, jstring name, jint v) {
  CALL(P(self)->advanced[str(env, name)] = v);
}
JNI(jint, LSParam_1getAdvancedParam_1_1SWIG_10)(SELF, jstring name) {
  CALL(std::string key = str(env, name); auto found = P(self)->advanced.find(key);
       if (found == P(self)->advanced.end()) FAIL("Unknown advanced parameter " + key);
       return found->second);
}
JNI(jint, LSParam_1getAdvancedParam_1_1SWIG_11)(SELF, jstring name, jint defaultValue) {
  CALL(auto found = P(self)->advanced.find(str(env, name));
       return found == P(self)->advanced.end() ? defaultValue : found->second);
}
JNI(jstring, LSParam_1toString)(SELF) { CALL(return J(env, paramText(*P(self)->solver))); }

JNI(jlong, LSPhase_1getIxteDex)(SELF) { CALL(return (jlong)Ph(self)->solver); }
JNI(void, LSPhase_1setTimeLimit)(SELF, jint v) { CALL(Ph(self)->timeLimit = v); }
JNI(jint, LSPhase_1getTimeLimit)(SELF) { CALL(return Ph(self)->timeLimit); }
JNI(void, LSPhase_1setIterationLimit)(SELF, jlong v) { CALL(Ph(self)->iterationLimit = v); }
JNI(jlong, LSPhase_1getIterationLimit)(SELF) { CALL(return Ph(self)->iterationLimit); }
JNI(void, LSPhase_1setOptimizedObjective)(SELF, jint i) {
  CALL(item(Ph(self)->solver->model.objectives, i, "Objective"); Ph(self)->objective = i);
}
JNI(jint, LSPhase_1getOptimizedObjective)(SELF) {
  CALL(return optimizedObjective(*Ph(self)));
}
JNI(jlong, LSPhase_1getStatistics)(SELF) { CALL(return (jlong)&Ph(self)->stats); }
JNI(jstring, LSPhase_1toString)(SELF) {
  CALL(Phase* ph = Ph(self);
       return J(env, "Time limit: " + std::to_string(ph->timeLimit) + " s, iteration limit: " +
           std::to_string(ph->iterationLimit) + ", optimized objective: " +
           std::to_string(optimizedObjective(*ph))));
}

JNI(jlong, LSSolution_1getIxteDex)(SELF) { CALL(return (jlong)So(self)->solver); }
JNI(void, LSSolution_1setValue)(SELF, EXPR(x), jlong v) { CALL(setValue(E(x), v)); }
JNI(jlong, LSSolution_1getValue)(SELF, EXPR(x)) { CALL(return valueOf(E(x))); }
JNI(jint, LSSolution_1getStatus)(SELF) { CALL(return status(*So(self)->solver)); }
JNI(void, LSSolution_1clear)(SELF) {
  CALL(for (Expr* d : So(self)->solver->model.decisions) d->value = 0);
}

JNI(jlong, LSStatistics_1getIxteDex)(SELF) { CALL(return (jlong)St(self)->solver); }
JNI(jint, LSStatistics_1getRunningTime)(SELF) { CALL(return St(self)->runningTime); }
JNI(jlong, LSStatistics_1getNbIterations)(SELF) { CALL(return St(self)->moves); }
JNI(jlong, LSStatistics_1getNbMoves)(SELF) { CALL(return St(self)->moves); }
JNI(jlong, LSStatistics_1getNbAcceptedMoves)(SELF) { CALL(return St(self)->accepted); }
JNI(jlong, LSStatistics_1getNbImprovingMoves)(SELF) { CALL(return St(self)->improving); }
JNI(jlong, LSStatistics_1getNbRejectedMoves)(SELF) { CALL(return St(self)->rejected); }
JNI(jlong, LSStatistics_1getNbInfeasibleMoves)(SELF) { CALL(return St(self)->infeasible); }
JNI(jdouble, LSStatistics_1getPercentAcceptedMoves)(SELF) {
  CALL(return percent(*St(self), St(self)->accepted));
}
JNI(jdouble, LSStatistics_1getPercentImprovingMoves)(SELF) {
  CALL(return percent(*St(self), St(self)->improving));
}
JNI(jdouble, LSStatistics_1getPercentRejectedMoves)(SELF) {
  CALL(return percent(*St(self), St(self)->rejected));
}
JNI(jdouble, LSStatistics_1getPercentInfeasibleMoves)(SELF) {
  CALL(return percent(*St(self), St(self)->infeasible));
}
JNI(jstring, LSStatistics_1toString)(SELF) { CALL(return J(env, statsText(*St(self)))); }
JNI(jstring, LSStatistics_1getInfo)(SELF) { CALL(return J(env, statsInfo(*St(self)))); }

JNI(jint, LSVersion_1getMajorVersionNumber)(JNIEnv*, jclass) { return majorVersion; }
JNI(jint, LSVersion_1getMinorVersionNumber)(JNIEnv*, jclass) { return minorVersion; }
JNI(jint, LSVersion_1getBuildDate)(JNIEnv*, jclass) { return buildDate(); }
JNI(jstring, LSVersion_1getVersion)(JNIEnv* env, jclass) { return J(env, version()); }
JNI(jint, LSVersion_1getVersionCode)(JNIEnv*, jclass) { return versionCode; }
JNI(jstring, LSVersion_1getCopyright)(JNIEnv* env, jclass) { return J(env, copyright); }
JNI(jstring, LSVersion_1getInfo)(JNIEnv* env, jclass) {
  return J(env, "IxteDex " + version() + " (build " + std::to_string(buildDate()) + ", code " +
      std::to_string(versionCode) + ") " + copyright);
}
