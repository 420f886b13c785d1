/*
 * Packs many unrelated one-argument callbacks into a single Function1: invoke switches on kind,
 * casts the argument and the two captured objects, owner and context, to the types that branch
 * needs, and returns Unit, a value, a Boolean or null. Kinds 0 to 2 serve app screens: building
 * navigation options, showing a playlist item's rent text, and toggling a please-wait toast. Kinds
 * 3 to 9 serve class and type resolution, finding accessors, nested, package and enum-entry
 * classes, and per-argument type qualifiers. Kinds 4 and 9 both go through lookupDescriptors,
 * which switches on kind a second time, and the default removes a captured Runnable from a
 * handler.
 */
package app.navigation;

import cyridor.apps.dataclasses.videobuster.de.DataTitle;
import cyridor.apps.runnable.videobuster.de.PlaylistRentTimer;
import cyridor.apps.videobuster.de.MainActivityKT;
import cyridor.apps.videobuster.de.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import factories.ReflectClassFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import types.TypeArgument;

/**
 * One-argument lambda shared by several call sites; {@link #kind} selects which body runs.
 */
public final class FunctionLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke and lookupDescriptors; owner and context must have the types
     * that branch casts them to, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object context;

    public FunctionLambda(int kind, Object owner, Object context) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    /**
     * Finds a class model by simple name and returns null when nothing matches. Kind 4 searches a
     * Java class member scope; every other kind, which from invoke means 9, reads a deserialized
     * class's enum-entry table.
     */
    public final app.levels.ClassModel lookupDescriptors(naming.SimpleName name) {
        int kind = this.kind;
        Object context = this.context;
        app.levels.ClassModel result = null;
        Object owner = this.owner;
        switch (kind) {
            case 4:
                {
                    Intrinsics.checkNotNullParameter(name, "name");
                    javascopes.ClassMemberScope scope = (javascopes.ClassMemberScope) owner;
                    // Nested class names are checked first, then generated names, then enum
                    // entries, so a name found in more than one set resolves by the first match.
                    boolean contains = ((Set) scope.nestedClassNames.invoke()).contains(name);
                    app.levels.ClassModel classDescriptor = scope.ownerClass;
                    if (contains) {
                        ResolverContext ctx = (ResolverContext) context;
                        runtime.ClassFinder resolver = ((components.ResolverComponents) ctx.components).finder;
                        naming.ClassKey fqName = descriptors.DescriptorLookup.classKeyOf(classDescriptor);
                        // Throws if the owner class has no class key, since the child key is built
                        // from it.
                        Intrinsics.checkNotNull(fqName);
                        naming.ClassKey childFqName = fqName.child(name);
                        javamodel.JavaClassModel typeTable = scope.javaClass;
                        reflection.ReflectClass classInfo = resolver.findClass(new javaload.FindRequest(childFqName, typeTable, 2));
                        // A finder miss leaves the result null rather than trying the generated or
                        // enum-entry checks.
                        if (classInfo != null) {
                            javascopes.LazyClassModel lazyClass = new javascopes.LazyClassModel(ctx, classDescriptor, classInfo, null);
                            ((resolving.DefaultServices) ((components.ResolverComponents) ctx.components).cache).getClass();
                            result = lazyClass;
                        }
                    } else if (((Set) scope.generatedClassNames.invoke()).contains(name)) {
                        ResolverContext ctx = (ResolverContext) context;
                        builders.ListCollector collector = new builders.ListCollector();
                        ((synthetic.PartsGenerator) ((components.ResolverComponents) ctx.components).syntheticParts).addNestedClasses(ctx, classDescriptor, name, collector);
                        collect.ListResult classes = com.bumptech.glide.c_2.e(collector);
                        int count = classes.count();
                        // Zero generated classes gives null, exactly one is returned, and two or
                        // more throw; a collector holding two same-named classes fails here.
                        if (count != 0) {
                            if (count != 1) {
                                String message = ("Multiple classes with same name are generated: " + classes).toString();
                                throw new IllegalStateException(message);
                            }
                            result = (app.levels.ClassModel) collect.ListOps.single(classes);
                        }
                    } else {
                        // Enum entries are keyed by simple name; a name absent from the map
                        // returns null.
                        reflection.ReflectField proto = (reflection.ReflectField) ((Map) scope.enumEntries.invoke()).get(name);
                        if (proto != null) {
                            ResolverContext ctx = (ResolverContext) context;
                            caching.Storage storage = ctx.storage();
                            // The member-name value is wrapped in a LazyValue bound to the
                            // resolver's storage instead of being computed here.
                            javascopes.ScopeFunction factory = new javascopes.ScopeFunction(scope, 2);
                            caching.LockedStorage storageImpl = (caching.LockedStorage) storage;
                            storageImpl.getClass();
                            caching.LazyValue computeFn = new caching.LazyValue(storageImpl, factory);
                            result = impl.EnumEntryClass.create(ctx.storage(), scope.ownerClass, name, computeFn, resolve.BindingAdapters.annotationsOf(ctx, proto),
                                    ((resolving.DefaultServices) ((components.ResolverComponents) ctx.components).sourceFactory).sourceOf(proto));
                        }
                    }
                    return result;
                }
            // Reached by kind 9 and any kind other than 4.
            default:
                {
                    Intrinsics.checkNotNullParameter(name, "name");
                    holders.EnumEntries holder = (holders.EnumEntries) owner;
                    // A missing entry proto leaves the result null.
                    protos.EnumEntryProto desc = (protos.EnumEntryProto) ((Map) holder.entriesByName).get(name);
                    if (desc != null) {
                        deserialization.DeserializedClass classCtx = (deserialization.DeserializedClass) context;
                        // Annotations are wrapped in LazyAnnotations over the entry proto instead
                        // of being read here, and no source information is attached.
                        result = impl.EnumEntryClass.create(classCtx.context.storage(), classCtx, name, (caching.NullableValue) holder.memberNames,
                                new deserialization.LazyAnnotations(classCtx.context.storage(), new functions.IndexedLambda(16, classCtx, desc)),
                                app.levels.SourceInfo.NONE);
                    }
                    return result;
                }
        }
    }

    /**
     * flag starts true and is reused: as the empty-text value in kind 1, as the return value in
     * kind 7, and inside the kind 8 condition.
     */
    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        androidx.lifecycle.b0_2 liveData = null;
        Object result = null;
        boolean flag = true;
        Object context = this.context;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Case 0 fills navigation options: popBuilder's enter and exit, as they stand
                    // after popOpts.b, become the transition's enter and exit, and both pop
                    // animations are set to -1.
                    NavOptionsSpec builder = (NavOptionsSpec) arg;
                    Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                    androidx.lifecycle.o0_2 popOpts = androidx.lifecycle.o0_2.r;
                    AnimSpec popBuilder = new AnimSpec();
                    popOpts.b(popBuilder);
                    int popUpId = popBuilder.enter;
                    anim.Transitions popUp = builder.transitions;
                    popUp.enter = popUpId;
                    popUp.exit = popBuilder.exit;
                    popUp.popEnter = -1;
                    popUp.popExit = -1;
                    Destination destination = (Destination) owner;
                    // flag ends true only when destination is a NavigationGraph and none of the
                    // nodes in its sequence equals the parent of the controller's current
                    // destination. A match breaks the loop and falls through to flag = false, and
                    // a non-graph skips straight there. With no current destination each node is
                    // compared with null.
                    matchBlock: {
                        if (destination instanceof NavigationGraph) {
                            int destId = Destination.DEFAULT_ID;
                            sequences.SequenceView nodes = androidx.lifecycle.z0_2.v(destination);
                            NavigationController backStack = (NavigationController) context;
                            Iterator iterator = nodes.iterator();
                            while (true) {
                                int found;
                                if (iterator.hasNext()) {
                                    Destination node = (Destination) iterator.next();
                                    Destination current = backStack.currentDestination();
                                    if (!Intrinsics.areEqual(node, current != null ? current.parent : null)) {
                                        continue;
                                    }
                                    found = 0;
                                } else {
                                    found = 1;
                                }
                                if (found != 0) {
                                    break matchBlock;
                                }
                                break;
                            }
                        }
                        flag = false;
                    }
                    // When flag holds, the options pop up to the id of the destination taken from
                    // the controller's graph, and inclusiveness is copied from the PopUpSpec as it
                    // stands after restoreOpts.b.
                    if (flag) {
                        int startId = NavigationGraph.DEFAULT_START;
                        int startDestId = androidx.lifecycle.z0_2.t(((NavigationController) context).graph()).id;
                        androidx.lifecycle.o0_2 restoreOpts = androidx.lifecycle.o0_2.s;
                        builder.popUpToId = startDestId;
                        PopUpSpec saveOpts = new PopUpSpec();
                        restoreOpts.b(saveOpts);
                        builder.popUpInclusive = saveOpts.inclusive;
                    }
                    return unit;
                }
            case 1:
                {
                    // Case 1 does nothing when the Boolean is false; a null Boolean throws.
                    Boolean visible = (Boolean) arg;
                    Intrinsics.checkNotNull(visible);
                    if (visible) {
                        DataTitle title = (DataTitle) owner;
                        // An activated value of 0 shows the activation-until text, and any other
                        // value shows the playout-until text.
                        if (title.getActivated() == 0) {
                            String activationUntilInfo = title.getActivationUntilInfo();
                            app.ui.adapters.PlaylistGridViewHolder holder = (app.ui.adapters.PlaylistGridViewHolder) context;
                            holder.binding.rentInfo.setText(activationUntilInfo);
                            // empty is true only for an empty info string, so showRentedOut runs
                            // for "" and not for any non-empty text; a false result is turned into
                            // null to skip the call.
                            Boolean empty = activationUntilInfo.length() != 0 ? false : flag;
                            if (!empty) {
                                empty = null;
                            }
                            if (empty != null) {
                                empty.booleanValue();
                                holder.showRentedOut();
                            }
                        } else {
                            String playoutUntilInfo = title.getPlayoutUntilInfo();
                            app.ui.adapters.PlaylistGridViewHolder holder = (app.ui.adapters.PlaylistGridViewHolder) context;
                            holder.binding.rentInfo.setText(playoutUntilInfo);
                            Boolean empty = playoutUntilInfo.length() != 0 ? false : flag;
                            if (!empty) {
                                empty = null;
                            }
                            if (empty != null) {
                                empty.booleanValue();
                                holder.showRentedOut();
                            }
                        }
                        // Runs after either text branch; with no rent timer the runningState call
                        // is skipped.
                        PlaylistRentTimer timer = ((app.ui.adapters.PlaylistGridViewHolder) context).rentTimer;
                        if (timer != null) {
                            liveData = timer.runningState;
                            result = liveData;
                        }
                        if (result != null) {
                            liveData.h(Boolean.FALSE);
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    // Case 2 shows the wait toast once when the count turns positive and the ready
                    // toast once when it returns to 0. Counts 3, 2, 0 give please_wait at 3,
                    // nothing at 2, and please_wait_ready plus ready set to TRUE at 0. Negative
                    // counts change nothing.
                    Integer integer = (Integer) arg;
                    Intrinsics.checkNotNull(integer);
                    if (integer.intValue() > 0) {
                        Ref.BooleanRef state = (Ref.BooleanRef) owner;
                        if (!state.element) {
                            app.account.sync.AppContext.showToast(R.string.please_wait);
                            state.element = true;
                            return unit;
                        }
                    }
                    if (integer.intValue() == 0) {
                        Ref.BooleanRef state = (Ref.BooleanRef) owner;
                        if (state.element) {
                            app.account.sync.AppContext.showToast(R.string.please_wait_ready);
                            state.element = false;
                            MainActivityKT activity = (MainActivityKT) context;
                            androidx.lifecycle.b0_2 stateLiveData = MainActivityKT.sharedState;
                            activity.viewModel().ready.h(Boolean.TRUE);
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    // Case 3 returns candidate accessors for a name: a list built from the
                    // property itself when the name is the property's own, otherwise the scope's
                    // supertype methods combined with its own methods of that name.
                    naming.SimpleName name = (naming.SimpleName) arg;
                    Intrinsics.checkNotNullParameter(name, "accessorName");
                    impl.DeclarationModel descriptor = (impl.PropertyModel) owner;
                    List list;
                    if (Intrinsics.areEqual(descriptor.getName(), name)) {
                        list = com.bumptech.glide.c_2.O(descriptor);
                    } else {
                        javascopes.ClassMemberScope scope = (javascopes.ClassMemberScope) context;
                        ArrayList fromScope = javascopes.ClassMemberScope.methodsByName(scope, name);
                        list = collect.ListOps.plus(javascopes.ClassMemberScope.supertypeMethodsByName(scope, name), fromScope);
                    }
                    return list;
                }
            case 4:
                return lookupDescriptors((naming.SimpleName) arg);
            case 5:
                {
                    // Case 5 resolves the class named by the request inside the owner's package
                    // and returns its model or null.
                    javascopes.ClassRequest request = (javascopes.ClassRequest) arg;
                    Intrinsics.checkNotNullParameter(request, "request");
                    javascopes.PackageScope provider = (javascopes.PackageScope) owner;
                    naming.QualifiedName pkg = provider.packageFragment.fqName;
                    naming.SimpleName simpleName = request.name;
                    naming.ClassKey classId = new naming.ClassKey(pkg, simpleName);
                    ResolverContext ctx = provider.context;
                    javamodel.JavaClassModel proto = request.javaClass;
                    binary.FindResult found;
                    // With a Java class in the request, the binary class is loaded by that class's
                    // qualified name through the finder's class loader. Otherwise the finder
                    // searches by the package-plus-name key and the current metadata version.
                    // Either path yields null when nothing is found.
                    if (proto != null) {
                        binary.BinaryFinder finder = ((components.ResolverComponents) ((ResolverContext) context).components).binaryFinder;
                        Intrinsics.checkNotNullParameter(((components.ResolverComponents) ctx.components).deserializer.parts().settings, "<this>");
                        metadata.MetadataVersion metadataVersion = metadata.MetadataVersion.CURRENT;
                        runtime.ReflectBinaryFinder finderImpl = (runtime.ReflectBinaryFinder) finder;
                        finderImpl.getClass();
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                        String className = ((reflection.ReflectClass) proto).fqName().asString();
                        Class loadedClass = loading.ClassLoading.tryLoad(finderImpl.classLoader, className);
                        if (loadedClass != null) {
                            runtime.ReflectBinaryClass classDesc = ReflectClassFactory.create(loadedClass);
                            if (classDesc != null) {
                                found = new binary.FindResult(classDesc);
                            } else {
                                found = null;
                            }
                        } else {
                            found = null;
                        }
                    } else {
                        binary.BinaryFinder finder = ((components.ResolverComponents) ((ResolverContext) context).components).binaryFinder;
                        Intrinsics.checkNotNullParameter(((components.ResolverComponents) ctx.components).deserializer.parts().settings, "<this>");
                        metadata.MetadataVersion metadataVersion = metadata.MetadataVersion.CURRENT;
                        found = ((runtime.ReflectBinaryFinder) finder).find(classId, metadataVersion);
                    }
                    binary.BinaryClass descriptor;
                    if (found != null) {
                        descriptor = found.binaryClass;
                    } else {
                        descriptor = null;
                    }
                    naming.ClassKey resolvedId;
                    if (descriptor != null) {
                        resolvedId = ((runtime.ReflectBinaryClass) descriptor).classKey();
                    } else {
                        resolvedId = null;
                    }
                    // Only top-level, non-local hits and misses go on; a binary class whose key is
                    // nested or local leaves the result null.
                    if (resolvedId == null || !resolvedId.isNested() && !resolvedId.local) {
                        results.LookupResult loader = javascopes.NotFoundResult.INSTANCE;
                        if (descriptor != null) {
                            runtime.ReflectBinaryClass classDesc = (runtime.ReflectBinaryClass) descriptor;
                            // A CLASS header is deserialized and becomes a found result if reading
                            // succeeds. Any other header kind is treated as synthetic and returns
                            // null. With no binary class the result stays not-found.
                            if ((header.HeaderKind) classDesc.header.kind == header.HeaderKind.CLASS) {
                                binary.Deserializer deps = ((components.ResolverComponents) ctx.components).deserializer;
                                deps.getClass();
                                serialization.ClassPayload classData = deps.readClass(descriptor);
                                app.levels.ClassModel resolved;
                                if (classData == null) {
                                    resolved = null;
                                } else {
                                    serialization.DeserializationParts moduleData = deps.parts();
                                    naming.ClassKey outerId = classDesc.classKey();
                                    resolved = moduleData.classReader.read(outerId, classData);
                                }
                                if (resolved != null) {
                                    loader = new javascopes.FoundResult(resolved);
                                }
                            } else {
                                loader = javascopes.SyntheticResult.INSTANCE;
                            }
                        }
                        if (loader instanceof javascopes.FoundResult) {
                            result = ((javascopes.FoundResult) loader).descriptor;
                        } else if (!(loader instanceof javascopes.SyntheticResult)) {
                            if (!(loader instanceof javascopes.NotFoundResult)) {
                                throw new androidx.fragment.app.z_2();
                            }
                            // On a miss, the Java class finder is asked by key when the request
                            // carried no Java class.
                            if (proto == null) {
                                proto = ((components.ResolverComponents) ((ResolverContext) context).components).finder.findClass(new javaload.FindRequest(classId, null, 4));
                            }
                            naming.QualifiedName classFqName;
                            if (proto != null) {
                                classFqName = ((reflection.ReflectClass) proto).fqName();
                            } else {
                                classFqName = null;
                            }
                            // The Java class is accepted only when its qualified name is non-root
                            // and its parent is exactly this package; then a lazy model is built
                            // over it.
                            if (classFqName != null && !classFqName.isRoot()) {
                                naming.QualifiedName parent = classFqName.parent();
                                impl.PackageFragment scope2 = provider.packageFragment;
                                if (Intrinsics.areEqual(parent, scope2.fqName)) {
                                    ResolverContext ctxOwner;
                                    javascopes.LazyClassModel lazy = new javascopes.LazyClassModel(ctxOwner = (ResolverContext) context, scope2, proto, null);
                                    ((resolving.DefaultServices) ((components.ResolverComponents) ctxOwner.components).cache).getClass();
                                    result = lazy;
                                }
                            }
                        }
                    }
                    return result;
                }
            case 6:
                {
                    // Case 6 prefers the qualifiers stored for the index in the owner map, then
                    // the array entry, then NONE. With no map entry and an array of length 3,
                    // index 2 returns array[2], and index 3 or -1 returns NONE.
                    int index = ((Number) arg).intValue();
                    enhancement.IndexedQualifiers map = (enhancement.IndexedQualifiers) owner;
                    enhancement.Qualifiers found;
                    if (map != null) {
                        Map byId = map.byIndex;
                        if (byId != null) {
                            found = (enhancement.Qualifiers) byId.get(index);
                            if (found != null) {
                                return found;
                            }
                        }
                    }
                    enhancement.Qualifiers[] array = (enhancement.Qualifiers[]) context;
                    if (index >= 0) {
                        Intrinsics.checkNotNullParameter(array, "<this>");
                        if (index <= array.length - 1) {
                            return array[index];
                        }
                    }
                    found = enhancement.Qualifiers.NONE;
                    return found;
                }
            case 7:
                {
                    // Case 7 answers whether an annotation counts for nullability on the context's
                    // type, returning flag, which stays true unless cleared below.
                    Intrinsics.checkNotNullParameter(arg, "$this$extractNullability");
                    enhancement.TypeEnhancer extractor = (enhancement.TypeEnhancer) owner;
                    typesystem.TypeRef fqName = ((enhancement.TypeWithQualifiers) context).type;
                    extractor.getClass();
                    annotation.AnnotationModel item = (annotation.AnnotationModel) arg;
                    if (item instanceof markers.ExternalMarker) {
                        ((markers.ExternalMarker) item).isExternal();
                    }
                    boolean isLazy = item instanceof javascopes.JavaAnnotationModel;
                    ResolverContext ctx = extractor.context;
                    // A Java annotation marked type-use counts at once. So does any Java
                    // annotation while the extractor's applicability is TYPE_PARAMETER_BOUNDS.
                    if (isLazy) {
                        ((components.ResolverComponents) ctx.components).settings.getClass();
                        if (((javascopes.JavaAnnotationModel) item).typeUse) {
                            return flag;
                        }
                        javaload.Applicability boundsKind = javaload.Applicability.TYPE_PARAMETER_BOUNDS;
                        if (extractor.applicability == boundsKind) {
                            return flag;
                        }
                    }
                    // Otherwise the annotation counts only when the type is non-null, passes
                    // qualifies, and its TARGET argument lists TYPE among its enum value names. A
                    // missing TARGET or an empty name list gives false.
                    if (fqName != null && builtins.TypeChecks.qualifies((types.TypeModel) fqName)) {
                        javaload.QualifierResolver typeResolver = ((components.ResolverComponents) ctx.components).qualifierResolver;
                        typeResolver.getClass();
                        Object typeValue = typeResolver.argumentValue(item, builtins.AnnotationNames.TARGET);
                        int matched;
                        outerBlock: {
                            innerBlock: {
                                if (typeValue != null) {
                                    ArrayList names = typeResolver.enumValueNames(typeValue, false);
                                    if (!names.isEmpty()) {
                                        Iterator iterator = names.iterator();
                                        String entry;
                                        do {
                                            if (!iterator.hasNext()) {
                                                break innerBlock;
                                            }
                                            entry = (String) iterator.next();
                                            HashMap map = annotation.TargetTable.BY_NAME;
                                        } while (!Intrinsics.areEqual(entry, "TYPE"));
                                        matched = 1;
                                        break outerBlock;
                                    }
                                }
                            }
                            matched = 0;
                        }
                        if (matched != 0) {
                            ((components.ResolverComponents) ctx.components).settings.getClass();
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                    return flag;
                }
            case 8:
                {
                    // Case 8 splits a type's qualifiers across its type arguments, returning one
                    // TypeWithQualifiers per parameter and argument pair, or null.
                    enhancement.TypeWithQualifiers argument = (enhancement.TypeWithQualifiers) arg;
                    Intrinsics.checkNotNullParameter(argument, "it");
                    enhancement.TypeEnhancer extractor = (enhancement.TypeEnhancer) owner;
                    boolean flexible = extractor.strictMode;
                    typesystem.TypeRef fqName = argument.type;
                    // flag is true here, so the test passes when the type is non-null and either
                    // strictMode is off or the type is not marked. A marked type in strict mode, a
                    // null type, a missing constructor or null parameters all return null.
                    if ((!flexible || (fqName == null || !((typesystem.TypeContext) context).isMarked(fqName) ? true : !flag)) && fqName != null) {
                        typesystem.TypeContext typeMapper = (typesystem.TypeContext) context;
                        types.ConstructorModel classDef = typeMapper.constructorOf(fqName);
                        if (classDef != null) {
                            Iterable params = typeMapper.parametersOf(classDef);
                            if (params != null) {
                                Iterable args = typeMapper.argumentsOf(fqName);
                                Iterator paramIt = params.iterator();
                                Iterator argIt = args.iterator();
                                // Pairs are taken in order until either side runs out, so three
                                // parameters and two arguments give two entries.
                                int count = Math.min(collect.IterableSizes.sizeOf(params), collect.IterableSizes.sizeOf(args));
                                ArrayList out = new ArrayList<>(count);
                                while (paramIt.hasNext() && argIt.hasNext()) {
                                    Object rawParam = paramIt.next();
                                    TypeArgument typeParam = (TypeArgument) argIt.next();
                                    typesystem.ParameterRef paramValue = (typesystem.ParameterRef) rawParam;
                                    boolean skipAnnotations = typeMapper.isStar(typeParam);
                                    javaload.QualifierSet annotations = argument.qualifiers;
                                    enhancement.TypeWithQualifiers entry;
                                    // A star projection keeps only the outer qualifiers and
                                    // carries no type. Any other argument gets its own type, with
                                    // the outer qualifiers merged with that type's annotations.
                                    if (skipAnnotations) {
                                        entry = new enhancement.TypeWithQualifiers(null, annotations, paramValue);
                                    } else {
                                        types.TypeModel declaration = typeMapper.typeOf(typeParam);
                                        javaload.QualifierMerger resolver = ((components.ResolverComponents) extractor.context.components).qualifierResolver;
                                        Intrinsics.checkNotNullParameter(declaration, "<this>");
                                        javaload.QualifierSet merged = resolver.merge(annotations, declaration.getAnnotations());
                                        entry = new enhancement.TypeWithQualifiers(declaration, merged, paramValue);
                                    }
                                    out.add(entry);
                                }
                                result = out;
                            }
                        }
                    }
                    return result;
                }
            case 9:
                // Kind 9 reaches the default branch of lookupDescriptors, not the one for kind 4.
                return lookupDescriptors((naming.SimpleName) arg);
            default:
                {
                    // Any kind above 9 lands here: the Throwable is not examined, and the captured
                    // Runnable is removed from the dispatcher's handler.
                    Throwable throwable = (Throwable) arg;
                    ((dispatch.HandlerDispatcher) owner).handler.removeCallbacks((Runnable) context);
                    return unit;
                }
        }
    }
}
